/*
 * Binds the activity_documents layout: the constructor maps the view tree once into seven slots
 * and keeps typed references to four LinearLayout rows, the content container and the included
 * toolbar's binding. No variables exist, so setVariable rejects every id, and dirtyFlags, guarded
 * by synchronized(this), stays nonzero from construction until the first pass.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gartevan.driver.R;

/**
 * Binding for activity_documents. Unlike the row bindings, it nests a
 * LayoutTransparentToolbarBinding, so the dirty check, clearing and invalidateAll also reach the
 * toolbar.
 */
public class ActivityDocumentsBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes;
    
    private static final SparseIntArray viewsWithIds;
    public final LinearLayout llDriverLicence;
    private final LinearLayout llContent;
    public final LinearLayout llVehicleInsurance;
    public final LinearLayout llVehiclePermit;
    public final LinearLayout llVehicleRegistration;
    private final LinearLayout root;
    public final LayoutTransparentToolbarBinding toolbar;
    private long dirtyFlags;
    
    public ActivityDocumentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        dirtyFlags = -1L;
        // Seven slots hold root (0), llContent (1), the toolbar include (2) and the four id-mapped
        // rows (3 to 6). The casts below must use the same indices as the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ActivityDocumentsBinding.includes, ActivityDocumentsBinding.viewsWithIds);
        this.toolbar = (LayoutTransparentToolbarBinding)bindings[2];
        // Links the toolbar binding to this one as its container, so rebind requests from the
        // toolbar are routed through this binding.
        this.setContainedBinding(this.toolbar);
        this.llDriverLicence = (LinearLayout)bindings[3];
        this.llVehicleInsurance = (LinearLayout)bindings[5];
        this.llVehiclePermit = (LinearLayout)bindings[6];
        this.llVehicleRegistration = (LinearLayout)bindings[4];
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        this.llContent = (LinearLayout)bindings[1];
        this.llContent.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ActivityDocumentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without a tag also fails here, because equals(null) is false, and the message
        // then ends in null.
        if (!"layout/activity_documents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDocumentsBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock, so an invalidateAll that lands after this block marks
        // the binding dirty again for another pass.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero. For example, right after
        // executeBindings both are zero and this returns false, but a later toolbar.invalidateAll
        // alone makes it true.
        return this.toolbar.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
    
    static {
        (includes = new IncludedLayouts(7)).setIncludes(1, new String[] { "layout_transparent_toolbar" }, new int[] { 2 }, new int[] { R.layout.layout_transparent_toolbar });
        viewsWithIds = new SparseIntArray();
        ActivityDocumentsBinding.viewsWithIds.put(R.id.llDriverLicence, 3);
        ActivityDocumentsBinding.viewsWithIds.put(R.id.llVehicleRegistration, 4);
        ActivityDocumentsBinding.viewsWithIds.put(R.id.llVehicleInsurance, 5);
        ActivityDocumentsBinding.viewsWithIds.put(R.id.llVehiclePermit, 6);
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
