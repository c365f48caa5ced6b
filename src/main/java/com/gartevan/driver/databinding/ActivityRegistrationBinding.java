/*
 * Gives typed access to the name, email, phone, city and password inputs of the
 * activity_registration layout, and binds an included toolbar. The constructor maps 16 slots
 * through the static tables, assigns the fields, links the toolbar and then calls invalidateAll().
 * There are no variables or observed fields, so a binding pass only clears the flags and forwards
 * to the toolbar. invalidateAll(), executeBindings() and hasPendingBindings() share the dirty
 * flags under the instance lock.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomAutoCompleteTextView;
import com.common.widget.CustomButton;
import com.common.widget.CustomEditText;
import com.hbb20.CountryCodePicker;
import com.gartevan.driver.R;

public class ActivityRegistrationBinding extends ViewDataBinding {

    /**
     * Here the include sits directly in slot 0, the root, and the toolbar binding goes to slot 1.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Covers slots 2 through 15. Each TextInputLayout takes the slot just before its edit text,
     * for example tilFirstName 2 and etFirstName 3.
     */
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnGo;
    public final CountryCodePicker codePicker;
    public final CustomAutoCompleteTextView etAutoCity;
    public final CustomEditText etEmail;
    public final CustomEditText etFirstName;
    public final CustomEditText etLastName;
    public final CustomEditText etPassword;
    public final CustomEditText etPhone;
    public final LayoutTransparentToolbarBinding toolbar;
    public final TextInputLayout tilAutoCity;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;
    public final TextInputLayout tilPassword;
    public final TextInputLayout tilPhone;
    /**
     * Slot 0, the root, which is also the parent of the include.
     */
    private final LinearLayout llRoot;
    /**
     * Starts at -1. The constructor's invalidateAll() replaces it with 2, and each
     * executeBindings() sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(0, new String[] {"layout_transparent_toolbar"}, new int[] {1},
                new int[] {R.layout.layout_transparent_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tilFirstName, 2);
        viewsWithIds.put(R.id.etFirstName, 3);
        viewsWithIds.put(R.id.tilLastName, 4);
        viewsWithIds.put(R.id.etLastName, 5);
        viewsWithIds.put(R.id.tilEmail, 6);
        viewsWithIds.put(R.id.etEmail, 7);
        viewsWithIds.put(R.id.codePicker, 8);
        viewsWithIds.put(R.id.tilPhone, 9);
        viewsWithIds.put(R.id.etPhone, 10);
        viewsWithIds.put(R.id.tilAutoCity, 11);
        viewsWithIds.put(R.id.etAutoCity, 12);
        viewsWithIds.put(R.id.tilPassword, 13);
        viewsWithIds.put(R.id.etPassword, 14);
        viewsWithIds.put(R.id.btnGo, 15);
    }

    public ActivityRegistrationBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // For example, R.id.etPhone maps to 10, so bindings[10] is cast to CustomEditText. The
        // include table supplies slot 1 as a LayoutTransparentToolbarBinding.
        Object[] bindings = mapBindings(bindingComponent, view, 16, includedLayouts, viewsWithIds);
        this.btnGo = (CustomButton) bindings[15];
        this.codePicker = (CountryCodePicker) bindings[8];
        this.etAutoCity = (CustomAutoCompleteTextView) bindings[12];
        this.etEmail = (CustomEditText) bindings[7];
        this.etFirstName = (CustomEditText) bindings[3];
        this.etLastName = (CustomEditText) bindings[5];
        this.etPassword = (CustomEditText) bindings[14];
        this.etPhone = (CustomEditText) bindings[10];
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.llRoot.setTag(null);
        this.tilAutoCity = (TextInputLayout) bindings[11];
        this.tilEmail = (TextInputLayout) bindings[6];
        this.tilFirstName = (TextInputLayout) bindings[2];
        this.tilLastName = (TextInputLayout) bindings[4];
        this.tilPassword = (TextInputLayout) bindings[13];
        this.tilPhone = (TextInputLayout) bindings[9];
        setRootTag(view);
        // Marks both this binding and the toolbar as pending for the first pass.
        invalidateAll();
    }

    public static ActivityRegistrationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not exactly layout/activity_registration_0, and also a root
        // with no tag, by throwing rather than binding.
        if (!"layout/activity_registration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistrationBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Takes and clears the flags atomically, so a concurrent invalidateAll() is either
        // consumed now or left for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The only work in a pass, since this layout binds no expressions itself.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag check is under the lock. The toolbar's hasPendingBindings() is called outside it.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets flag 2 here and calls the toolbar's invalidateAll(), then requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never mark anything dirty.
        return false;
    }
}
