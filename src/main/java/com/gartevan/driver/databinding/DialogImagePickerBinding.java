/*
 * Exposes the image-picker dialog's camera and gallery text views. They are found by one walk of a
 * view tree rooted at a CardView, using the ids registered in the static block. The binding has no
 * variables, so its only state is a single pending flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class DialogImagePickerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The root card is held privately; only the two choices are public.
     */
    private final CardView cardView;
    public final CustomTextView camera;
    public final CustomTextView gallery;
    /**
     * Starts at -1, so the binding is pending until its first execution.
     */
    private long dirtyFlags = -1;

    public DialogImagePickerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the card in 0, camera in 1 and gallery in 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        camera = (CustomTextView) bindings[1];
        gallery = (CustomTextView) bindings[2];
        cardView = (CardView) bindings[0];
        // Clears the card's mapping tag once it has been found.
        cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.camera, 1);
                viewsWithIds.put(R.id.gallery, 2);
                }
    public static DialogImagePickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, throws a RuntimeException rather than being
        // cast.
        if (!"layout/dialog_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogImagePickerBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Read and reset together under the lock, so a concurrent invalidateAll cannot be
            // lost.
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
            // A nonzero value means pending; requestRebind queues the pass that resets it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so changes never request a rebind.
        return false;
    }
}
