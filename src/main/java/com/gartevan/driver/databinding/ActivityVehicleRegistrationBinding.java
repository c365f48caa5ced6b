/*
 * Exposes the vehicle-registration screen's progress bar and custom view pager. A single walk of
 * the view tree in the constructor places the root in slot 0 and the two id-registered views in
 * slots 1 and 2. With no layout variables, rebinding only toggles a dirty flag: invalidateAll sets
 * it and requests a pass, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gartevan.driver.R;
import com.gartevan.driver.widgets.CustomViewPager;

public class ActivityVehicleRegistrationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final CustomViewPager viewPager;
    /**
     * All bits are set at construction, so a new binding reports pending work until it is
     * executed.
     */
    private long dirtyFlags = -1;

    public ActivityVehicleRegistrationBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root, the progress bar and the view pager.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag now that the walk has found it.
        rootLayout.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        viewPager = (CustomViewPager) bindings[2];
        // Tags the root view with this binding, so a later lookup on that view returns it.
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.progressBar, 1);
                viewsWithIds.put(R.id.viewPager, 2);
                }
    public static ActivityVehicleRegistrationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one with no tag, throws here instead of
        // being bound with wrong casts.
        if (!"layout/activity_vehicle_registration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVehicleRegistrationBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset inside the lock, so a flag set by another thread is never lost
            // between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; requestRebind then queues the pass that resets
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout defines no variables, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }
}
