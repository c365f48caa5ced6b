/*
 * Binds the activity_splash layout, which exposes nothing but its root FrameLayout. It uses one
 * slot and no tables, and a binding pass only resets the flag that invalidateAll() sets.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Both tables are null, so mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout frameRoot;
    private long dirtyFlags = -1L;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Only slot 0 is read from the one-slot array.
        this.frameRoot = (FrameLayout) mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds)[0];
        this.frameRoot.setTag(null);
        setRootTag(view);
        // Leaves the flag at 1, so the binding reports pending work until its first pass.
        invalidateAll();
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly the activity_splash_0 tag. A null tag also fails.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. Nothing else happens in the pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only this binding's own flag, because there is no child to consult.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets flag 1 and calls requestRebind(). There is no nested binding to handle.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }
}
