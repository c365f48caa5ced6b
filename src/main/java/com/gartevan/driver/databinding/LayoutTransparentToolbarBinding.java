/*
 * Binds layout_transparent_toolbar, whose root is itself the Toolbar, so one slot holds
 * everything. ActivityDocumentsBinding creates it through its include table and drives its flags.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutTransparentToolbarBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final Toolbar toolbar;
    private long dirtyFlags;
    
    public LayoutTransparentToolbarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Size 1 with no includes and no id table: only the root is mapped, into slot 0.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);
        this.toolbar = (Toolbar)bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding against it.
        this.toolbar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static LayoutTransparentToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails as well, since equals(null) is false.
        if (!"layout/layout_transparent_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTransparentToolbarBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    /**
     * True until executeBindings() has run since the last invalidateAll. ActivityDocumentsBinding folds this
     * result into its own check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks the binding pending. The containing binding also calls this
            // from its own invalidateAll.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        // Null because no view besides the root needs a slot.
        viewsWithIds = null;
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
