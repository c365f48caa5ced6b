package com.gartevan.driver.databinding;

import android.a.d_2;
import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

/**
 * Thank-you screen binding: a root LinearLayout and one button.
 */
public class ActivityThankYouBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnPlayVideo;
    private final LinearLayout llRoot;
    private long dirtyFlags = -1L;

    static {
        // btnPlayVideo takes slot 1. The root is slot 0 and is not listed here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnPlayVideo, 1);
    }

    public ActivityThankYouBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 2 slots: the root at 0 and the button at 1. Both tables must stay in step with this
        // count.
        Object[] bindings = a(bindingComponent, view, 2, includedLayouts, viewsWithIds);
        this.btnPlayVideo = (CustomButton) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The button keeps its tag.
        this.llRoot.setTag(null);
        a(view);
        h();
    }

    public static ActivityThankYouBinding inflate(View view, d_2 bindingComponent) {
        if (!"layout/activity_thank_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThankYouBinding(bindingComponent, view);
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

    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        e();
    }

}
