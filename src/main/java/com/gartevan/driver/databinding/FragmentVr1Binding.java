/*
 * Gives typed access to the two named views of the fragment_vr1 layout: a RecyclerView and a
 * CustomButton. The constructor fills a three-slot array from the view tree through the static id
 * table and casts each slot into a field. bind only accepts a root tagged for this layout. With no
 * variables bound, invalidateAll only marks a pass pending and executeBindings only clears that
 * mark.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

public class FragmentVr1Binding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final CustomButton btnNext;
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    static {
        viewsWithIds.put(R.id.recyclerView, 1);
        viewsWithIds.put(R.id.btnNext, 2);
    }

    public FragmentVr1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and the id table sends recyclerView to 1 and btnNext to 2, hence the
        // size 3.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.btnNext = (CustomButton) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the binding tag on the root view once it has been mapped.
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            // Any nonzero value counts as pending, whether the starting -1 or the 1 set by
            // invalidateAll.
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

    public static FragmentVr1Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from another layout carries a different tag and ends in the
        // RuntimeException below.
        if ("layout/fragment_vr1_0".equals(view.getTag())) {
            return new FragmentVr1Binding(bindingComponent, view);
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
