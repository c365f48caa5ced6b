package com.gartevan.driver.databinding;

import android.a.d_2;
import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for the splash layout. Its single view is the root FrameLayout.
 */
public class ActivitySplashBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout frameRoot;
    private long dirtyFlags = -1L;

    public ActivitySplashBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot count 1, so index 0 is the only valid index. Both tables are null.
        this.frameRoot = (FrameLayout) a(bindingComponent, view, 1, includedLayouts, viewsWithIds)[0];
        this.frameRoot.setTag(null);
        a(view);
        h();
    }

    public static ActivitySplashBinding inflate(View view, d_2 bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets flag 1 and calls e(). There is no nested binding to handle.
     */
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        e();
    }

}
