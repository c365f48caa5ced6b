package com.gartevan.driver.databinding;

import android.a.d_2;
import android.a.g;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for layout_transparent_toolbar, which has a single view: the Toolbar in slot 0.
 */
public class LayoutTransparentToolbarBinding extends g {
    
    private static final b_2 includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final Toolbar toolbar;
    private long dirtyFlags;
    
    public LayoutTransparentToolbarBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        final Object[] bindings = a(bindingComponent, view, 1, includes, viewsWithIds);
        this.toolbar = (Toolbar)bindings[0];
        this.toolbar.setTag(null);
        this.a(view);
        this.markAllDirty();
    }
    
    public static LayoutTransparentToolbarBinding bind(View view, d_2 bindingComponent) {
        if (!"layout/layout_transparent_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTransparentToolbarBinding(bindingComponent, view);
    }
    
    @Override
    protected void b() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    /**
     * True until b() has run since the last markAllDirty. ActivityDocumentsBinding folds this
     * result into its own check.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.e();
    }
    
    static {
        // There is no id map. The count of 1 in the constructor covers only the root slot, so no
        // other view is reachable through this binding.
        viewsWithIds = null;
    }
}
