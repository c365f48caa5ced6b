/*
 * Exposes the welcome screen's continue button, logo and footer layout. They are resolved in the
 * constructor from one walk of the view tree, using the ids registered in the static block. No
 * variables or observed fields exist, so the only state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reports.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

public class ActivityWelcomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final CustomButton btnContinue;
    public final ImageView ivLogo;
    private final RelativeLayout rootLayout;
    public final RelativeLayout relFooter;
    /**
     * Starts with all bits set, so the binding counts as pending until its first execution.
     */
    private long dirtyFlags = -1;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root in slot 0, then ivLogo in 1, relFooter in 2 and btnContinue in 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds);
        btnContinue = (CustomButton) bindings[3];
        ivLogo = (ImageView) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root had a mapping tag to clear; the other views were matched by id.
        rootLayout.setTag(null);
        relFooter = (RelativeLayout) bindings[2];
        // Attaches this binding to the root view as its tag.
        setRootTag(view);
        invalidateAll();
    }
    static {
        viewsWithIds.put(R.id.ivLogo, 1);
                viewsWithIds.put(R.id.relFooter, 2);
                viewsWithIds.put(R.id.btnContinue, 3);
                }
    public static ActivityWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout; a null or different tag throws a
        // RuntimeException.
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, which leaves hasPendingBindings false
            // afterwards.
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
            // Marks work as pending and queues a rebind pass; with nothing bound, that pass only
            // clears this flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
