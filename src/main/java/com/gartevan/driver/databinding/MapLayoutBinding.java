/*
 * Holds the root FrameLayout and a plain View found by R.id.view_map. The layout has no variables,
 * so the binding cycle only sets and clears dirtyFlags under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartevan.driver.R;

public class MapLayoutBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    /**
     * Public, so callers can reach the root frame directly.
     */
    public final FrameLayout root;
    public final View viewMap;
    private long dirtyFlags;
    
    public MapLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Two slots: root at 0 and view_map at 1, matching the single entry in the static id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        this.root = (FrameLayout)bindings[0];
        this.root.setTag(null);
        this.viewMap = (View)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static MapLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails for any other tag, including none, since equals(null) is false.
        if (!"layout/map_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapLayoutBinding(bindingComponent, view);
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
        // True from construction until executeBindings runs, and again after each invalidateAll.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        // Maps view_map to slot 1 of the array mapBindings fills.
        MapLayoutBinding.viewsWithIds.put(R.id.view_map, 1);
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
