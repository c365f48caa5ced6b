/*
 * Wraps one inflated vehicle-type row: a root layout with a name text, a capacity text and an
 * image, each found once through mapBindings. It binds no variables and includes no layouts, so
 * its rebind methods only set and clear a dirty flag and write nothing into the views.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowVehicleTypesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final ImageView image;
    private final LinearLayout rootLayout;
    public final CustomTextView name;
    public final CustomTextView capacity;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot order follows this id map, not the field order: name is 1, capacity 2 and image
        // 3.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCapacity, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
    }

    public RowVehicleTypesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // ivImage was mapped to slot 3, so image reads the last index.
        this.image = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its binding tag, which is cleared once the field holds it.
        this.rootLayout.setTag(null);
        this.name = (CustomTextView) bindings[1];
        this.capacity = (CustomTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static RowVehicleTypesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this row layout carries this tag, and anything else, including
        // no tag, throws.
        if (!"layout/row_vehicle_types_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowVehicleTypesBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that executeBindings uses to clear it, so the write and the clear
            // never interleave.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With nothing nested, the flag alone decides whether work is pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this row, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
