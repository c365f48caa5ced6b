/*
 * Exposes the about-us dialog's version and build text views, found by one walk of the dialog's
 * view tree using the ids set in the static block. The binding has no variables, so it tracks only
 * whether a rebind is pending: invalidateAll sets a flag and requests a pass, and executeBindings
 * clears the flag.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class DialogAboutUsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;
    public final CustomTextView tvBuild;
    public final CustomTextView tvVersion;
    /**
     * -1, so the binding starts out pending.
     */
    private long dirtyFlags = -1;

    public DialogAboutUsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: tvVersion takes slot 1 and tvBuild slot 2, following the static block
        // rather than the order of the fields.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Removes the root's mapping tag once the root has been found.
        rootLayout.setTag(null);
        tvBuild = (CustomTextView) bindings[2];
        tvVersion = (CustomTextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.tvVersion, 1);
                viewsWithIds.put(R.id.tvBuild, 2);
                }
    public static DialogAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the view lacks this layout's root tag or has no
        // tag at all.
        if (!"layout/dialog_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAboutUsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets under the lock, so the next hasPendingBindings call sees no pending work.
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
            // A nonzero value marks work as pending; the rebind it requests only clears it again.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
