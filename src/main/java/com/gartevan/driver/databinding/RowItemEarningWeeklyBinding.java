/*
 * Holds typed references to the three text fields of row_item_earning_weekly under a root
 * RelativeLayout. Its slots match RowItemEarningCustomBinding, but bind checks a different tag.
 * The constructor maps four slots and calls invalidateAll. With no variables, binding only sets
 * and clears dirtyFlags under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowItemEarningWeeklyBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout root;
    public final CustomTextView tvTime;
    public final CustomTextView tvTotal;
    public final CustomTextView tvTotalTrips;
    private long dirtyFlags;
    
    public RowItemEarningWeeklyBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Four slots: root at 0, then tvTime, tvTotalTrips and tvTotal at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        this.tvTime = (CustomTextView)bindings[1];
        // tvTotal reads slot 3 and tvTotalTrips reads slot 2, out of field order, so keep each
        // cast in step with the static table.
        this.tvTotal = (CustomTextView)bindings[3];
        this.tvTotalTrips = (CustomTextView)bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowItemEarningWeeklyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view tagged for another layout, even one with the same slots. An untagged view
        // is rejected too, as equals(null) is false.
        if (!"layout/row_item_earning_weekly_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowItemEarningWeeklyBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock, and hasPendingBindings stays false until
            // invalidateAll sets them to 1 again.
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        RowItemEarningWeeklyBinding.viewsWithIds.put(R.id.tvTime, 1);
        RowItemEarningWeeklyBinding.viewsWithIds.put(R.id.tvTotalTrips, 2);
        RowItemEarningWeeklyBinding.viewsWithIds.put(R.id.tvTotal, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
