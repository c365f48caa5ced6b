/*
 * Binds the activity_thank_you layout, exposing a single button below a LinearLayout root. It uses
 * two slots filled by one id entry and the root. Construction clears the root's tag and
 * invalidates. A binding pass only resets the flag.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

public class ActivityThankYouBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnPlayVideo;
    private final LinearLayout llRoot;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // The only id entry, giving the button slot 1. The root takes slot 0.
        viewsWithIds.put(R.id.btnPlayVideo, 1);
    }

    public ActivityThankYouBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: 0 for the root and 1 for btnPlayVideo.
        Object[] bindings = mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds);
        this.btnPlayVideo = (CustomButton) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // Resets the root's tag after mapping.
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityThankYouBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a root without exactly the activity_thank_you_0 tag, including a null one.
        if (!"layout/activity_thank_you_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThankYouBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag atomically. There are no expressions or child bindings to run.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets flag 1, so hasPendingBindings() turns true, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so changes never cause a rebind.
        return false;
    }
}
