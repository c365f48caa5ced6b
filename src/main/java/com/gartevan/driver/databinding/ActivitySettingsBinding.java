package com.gartevan.driver.databinding;

import android.a.d_2;
import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gartevan.driver.R;

/**
 * Settings screen holding only two containers and the nested toolbar binding.
 */
public class ActivitySettingsBinding extends g {

    private static final b_2 includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final LayoutTransparentToolbarBinding toolbar;
    private final LinearLayout llSettingsBottom;
    private final LinearLayout llSettingsTop;
    private long dirtyFlags = -1L;

    static {
        // 3 slots: 0 is llSettingsTop, 1 is llSettingsBottom, 2 is the toolbar.
        b_2 b2 = new b_2(3);
        includedLayouts = b2;
        b2.a(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        // Null because no view in this layout is taken from an id map. All three slots are covered
        // by the root, the container and the include.
        viewsWithIds = null;
    }

    public ActivitySettingsBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = a(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Called right after the toolbar slot is cast, before the containers' tags are cleared.
        b(this.toolbar);
        this.llSettingsBottom = (LinearLayout) bindings[1];
        this.llSettingsBottom.setTag(null);
        this.llSettingsTop = (LinearLayout) bindings[0];
        this.llSettingsTop.setTag(null);
        a(view);
        h();
    }

    public static ActivitySettingsBinding inflate(View view, d_2 bindingComponent) {
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        long dirtyFlags = -1L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        a(this.toolbar);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.c()) {
            return true;
        }
        return false;
    }

    public void h() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.h();
        e();
    }

}
