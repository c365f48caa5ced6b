/*
 * Holds typed references to the three text fields of row_item_earning_today under a root
 * RelativeLayout. The constructor maps the tree into four slots and requests a first pass through
 * invalidateAll. With no variables or observed fields, binding only sets and clears dirtyFlags
 * under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowItemEarningTodayBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout root;
    public final CustomTextView tvPaymentMode;
    public final CustomTextView tvTime;
    public final CustomTextView tvTotal;
    private long dirtyFlags;
    
    public RowItemEarningTodayBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Four slots: root at 0, tvTime at 1, tvPaymentMode at 2 and tvTotal at 3, as the static
        // table assigns them.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        // The casts read slots 2, 1 and 3 in that order. Each index must match the static table,
        // not the order of these lines.
        this.tvPaymentMode = (CustomTextView)bindings[2];
        this.tvTime = (CustomTextView)bindings[1];
        this.tvTotal = (CustomTextView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowItemEarningTodayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws, because a null tag fails equals(null).
        if (!"layout/row_item_earning_today_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowItemEarningTodayBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock, so a later invalidateAll makes the binding
            // pending again.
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
            // Any nonzero value marks the binding pending, and requestRebind schedules the pass
            // that clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        RowItemEarningTodayBinding.viewsWithIds.put(R.id.tvTime, 1);
        RowItemEarningTodayBinding.viewsWithIds.put(R.id.tvPaymentMode, 2);
        RowItemEarningTodayBinding.viewsWithIds.put(R.id.tvTotal, 3);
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
