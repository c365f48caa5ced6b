/*
 * Holds typed references to the views of raw_trips_history: ten id-mapped views, mostly text
 * fields plus the linRight container, along with the root. The constructor maps the tree once into
 * eleven slots, assigns each public field from its slot and calls invalidateAll, so the first pass
 * is requested at construction. With no variables, binding only clears dirtyFlags.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RawTripsHistoryBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final LinearLayout linRight;
    public final LinearLayout root;
    public final CustomTextView tvAmount;
    public final CustomTextView tvDay;
    public final CustomTextView tvDistance;
    public final CustomTextView tvDuration;
    public final CustomTextView tvMonth;
    public final CustomTextView tvName;
    public final CustomTextView tvPaymentMode;
    public final CustomTextView tvRideStatus;
    public final CustomTextView tvTime;
    private long dirtyFlags;
    
    public RawTripsHistoryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Eleven slots: root at 0 and indices 1 to 10 from the static table. For example,
        // tvRideStatus is put at 9, so the cast reads bindings[9]. Changing a table index means
        // changing the matching cast.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, includes, viewsWithIds);
        this.root = (LinearLayout)bindings[0];
        // Only the root's layout tag is cleared, and setRootTag then attaches this binding to it.
        this.root.setTag(null);
        this.linRight = (LinearLayout)bindings[8];
        this.tvAmount = (CustomTextView)bindings[5];
        this.tvDay = (CustomTextView)bindings[2];
        this.tvDistance = (CustomTextView)bindings[7];
        this.tvDuration = (CustomTextView)bindings[4];
        this.tvMonth = (CustomTextView)bindings[1];
        this.tvName = (CustomTextView)bindings[3];
        this.tvPaymentMode = (CustomTextView)bindings[6];
        this.tvRideStatus = (CustomTextView)bindings[9];
        this.tvTime = (CustomTextView)bindings[10];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RawTripsHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts or without a tag. A null tag fails because equals(null)
        // is false.
        if (!"layout/raw_trips_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawTripsHistoryBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        // Flags drop to zero under the lock, so a later invalidateAll marks the binding pending
        // again.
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
            // Sets the flags to 1 before requesting the rebind that later clears them.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvMonth, 1);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvDay, 2);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvName, 3);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvDuration, 4);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvAmount, 5);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvPaymentMode, 6);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvDistance, 7);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.linRight, 8);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvRideStatus, 9);
        RawTripsHistoryBinding.viewsWithIds.put(R.id.tvTime, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change requests a rebind.
        return false;
    }
}
