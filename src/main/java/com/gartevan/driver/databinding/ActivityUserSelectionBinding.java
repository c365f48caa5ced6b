/*
 * Gives typed access to the user-selection screen's logo, pickup text and two driver buttons. They
 * are located in the constructor by one walk of the view tree, using the id-to-slot map filled in
 * the static block. The layout declares no variables, so the binding keeps only a dirty flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityUserSelectionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final CustomButton btnExistingDriver;
    public final CustomButton btnNewDriver;
    public final ImageView ivLogo;
    public final CustomTextView tvPickupText;
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending until its first execution.
     */
    private long dirtyFlags = -1;

    public ActivityUserSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, view, 0);
        // Five slots: the root plus the four ids registered in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds);
        btnExistingDriver = (CustomButton) bindings[3];
        btnNewDriver = (CustomButton) bindings[4];
        ivLogo = (ImageView) bindings[1];
        rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the other four views were found by id, not by tag.
        rootLayout.setTag(null);
        tvPickupText = (CustomTextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.ivLogo, 1);
                viewsWithIds.put(R.id.tvPickupText, 2);
                viewsWithIds.put(R.id.btn_existingDriver, 3);
                viewsWithIds.put(R.id.btn_newDriver, 4);
                }
    public static ActivityUserSelectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including an untagged view,
        // before any cast can fail.
        if (!"layout/activity_user_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserSelectionBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and reset under the lock; with no bound expressions, nothing else depends on
            // the copy.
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
            // Sets the single flag bit and schedules executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
