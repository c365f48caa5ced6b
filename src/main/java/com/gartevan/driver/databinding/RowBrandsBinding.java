/*
 * Holds typed references to the views of row_brands: a nested frame and two ImageViews inside a
 * root FrameLayout. The constructor maps the tree into four slots and requests a first pass. With
 * no variables, executeBindings only clears dirtyFlags under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartevan.driver.R;

public class RowBrandsBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final FrameLayout frame;
    public final ImageView ivImage;
    private final FrameLayout root;
    public final ImageView tvChecked;
    private long dirtyFlags;
    
    public RowBrandsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Four slots: root at 0, then frame, ivImage and tvChecked at 1 to 3, as listed in the
        // static table.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.frame = (FrameLayout)bindings[1];
        this.ivImage = (ImageView)bindings[2];
        this.root = (FrameLayout)bindings[0];
        this.root.setTag(null);
        // Cast to ImageView, so the view with id tvChecked has to be an ImageView or construction
        // throws ClassCastException.
        this.tvChecked = (ImageView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowBrandsBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view fails as well, since equals(null) is false.
        if (!"layout/row_brands_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowBrandsBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks the binding pending until executeBindings resets it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the constructor reads.
        RowBrandsBinding.viewsWithIds.put(R.id.frame, 1);
        RowBrandsBinding.viewsWithIds.put(R.id.ivImage, 2);
        RowBrandsBinding.viewsWithIds.put(R.id.tvChecked, 3);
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
