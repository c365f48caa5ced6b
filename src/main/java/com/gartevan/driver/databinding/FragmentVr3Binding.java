/*
 * Gives typed access to the fragment_vr3 layout: five CustomTextView rows named for driver and
 * vehicle documents, and a done button. The constructor maps the view tree once into a seven-slot
 * array, and the static table decides which slot each id lands in. It then casts the slots into
 * final fields. The dirty flag only tracks whether a bind pass is pending, since nothing is bound
 * to variables.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentVr3Binding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slot numbers follow the layout order, not the field order: tvDriverPhoto is listed fifth, so
     * it gets 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final CustomButton btnDone;
    private final LinearLayout rootView;
    public final CustomTextView tvDriverLicense;
    public final CustomTextView tvDriverPhoto;
    public final CustomTextView tvVehicleInsurance;
    public final CustomTextView tvVehiclePermit;
    public final CustomTextView tvVehicleRegistration;

    static {
        viewsWithIds.put(R.id.tvDriverLicense, 1);
        viewsWithIds.put(R.id.tvVehicleInsurance, 2);
        viewsWithIds.put(R.id.tvVehiclePermit, 3);
        viewsWithIds.put(R.id.tvVehicleRegistration, 4);
        viewsWithIds.put(R.id.tvDriverPhoto, 5);
        viewsWithIds.put(R.id.btnDone, 6);
    }

    public FragmentVr3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the root plus six ids. For example, R.id.btnDone maps to 6, so bindings[6]
        // becomes btnDone.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.btnDone = (CustomButton) bindings[6];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvDriverLicense = (CustomTextView) bindings[1];
        this.tvDriverPhoto = (CustomTextView) bindings[5];
        this.tvVehicleInsurance = (CustomTextView) bindings[2];
        this.tvVehiclePermit = (CustomTextView) bindings[3];
        this.tvVehicleRegistration = (CustomTextView) bindings[4];
        setRootTag(root);
        // Runs last, after every field is set, and marks the first bind pass as pending.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            // Reads the flag under the lock shared with invalidateAll and executeBindings.
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentVr3Binding bind(View view, DataBindingComponent bindingComponent) {
        // The check runs before construction, so a wrongly tagged view never reaches the casts in
        // the constructor.
        if ("layout/fragment_vr3_0".equals(view.getTag())) {
            return new FragmentVr3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
