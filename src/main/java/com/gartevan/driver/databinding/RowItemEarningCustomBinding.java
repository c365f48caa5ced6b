/*
 * Holds typed references to the three text fields of row_item_earning_custom under a root
 * RelativeLayout. The constructor maps the tree into four slots, assigns the fields and calls
 * invalidateAll. As no variables or observed fields exist, the binding cycle only sets and clears
 * dirtyFlags under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowItemEarningCustomBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout root;
    public final CustomTextView tvTime;
    public final CustomTextView tvTotal;
    public final CustomTextView tvTotalTrips;
    private long dirtyFlags;
    
    public RowItemEarningCustomBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Four slots: root at 0, then tvTime, tvTotalTrips and tvTotal at 1 to 3 from the static
        // table.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        this.tvTime = (CustomTextView)bindings[1];
        // tvTotal is read from slot 3 and tvTotalTrips from slot 2. The fields are assigned out of
        // slot order, so match each cast to the table, not to the field list.
        this.tvTotal = (CustomTextView)bindings[3];
        this.tvTotalTrips = (CustomTextView)bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowItemEarningCustomBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view fails too, since equals(null) is false.
        if (!"layout/row_item_earning_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowItemEarningCustomBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock, so hasPendingBindings turns false until the
            // next invalidateAll.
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
        RowItemEarningCustomBinding.viewsWithIds.put(R.id.tvTime, 1);
        RowItemEarningCustomBinding.viewsWithIds.put(R.id.tvTotalTrips, 2);
        RowItemEarningCustomBinding.viewsWithIds.put(R.id.tvTotal, 3);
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
