/*
 * Exposes the booking-cancel dialog's OK button, located by one walk of the view tree using the
 * single id registered in the static block. With no variables, the binding only tracks a pending
 * flag, which invalidateAll sets and executeBindings clears.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

public class DialogBookingCancelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final CustomButton btnOk;
    private final LinearLayout rootLayout;
    /**
     * All bits are set, so a new binding reports pending work until it is executed.
     */
    private long dirtyFlags = -1;

    public DialogBookingCancelBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root and btnOk.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds);
        btnOk = (CustomButton) bindings[1];
        rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag from the root once it has been located.
        rootLayout.setTag(null);
        // Makes the root view's tag point back at this binding.
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.btnOk, 1);
                }
    public static DialogBookingCancelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that lacks this layout's root tag, or has no tag, throws here instead of having
        // the wrong views cast.
        if (!"layout/dialog_booking_cancel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBookingCancelBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked read-and-reset keeps hasPendingBindings false until the next
            // invalidateAll.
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
            // Marks the binding as pending and schedules a pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
