/*
 * Holds typed references to the views of raw_upcoming_trips: six text fields, two buttons and the
 * root LinearLayout, which is public here. The constructor maps the tree into nine slots, assigns
 * each field and calls invalidateAll. With no variables or observed fields, the binding cycle only
 * sets and clears dirtyFlags under synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RawUpcomingTripsBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnCancelRide;
    public final CustomButton btnEditTime;
    public final LinearLayout root;
    public final CustomTextView tvAmount;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvDropOffLocation;
    public final CustomTextView tvName;
    public final CustomTextView tvPickUpLocation;
    public final CustomTextView tvTripId;
    private long dirtyFlags;
    
    public RawUpcomingTripsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Nine slots: root at 0, the text fields at 1 to 6 and the buttons at 7 and 8, exactly as
        // the static table assigns them. For example, btnEditTime comes from bindings[8].
        final Object[] bindings = mapBindings(bindingComponent, view, 9, includes, viewsWithIds);
        this.btnCancelRide = (CustomButton)bindings[7];
        this.btnEditTime = (CustomButton)bindings[8];
        this.root = (LinearLayout)bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding.
        this.root.setTag(null);
        this.tvAmount = (CustomTextView)bindings[3];
        this.tvDateTime = (CustomTextView)bindings[2];
        this.tvDropOffLocation = (CustomTextView)bindings[6];
        this.tvName = (CustomTextView)bindings[1];
        this.tvPickUpLocation = (CustomTextView)bindings[5];
        this.tvTripId = (CustomTextView)bindings[4];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RawUpcomingTripsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/raw_upcoming_trips_0".equals(view.getTag())) {
            // Any other tag, or none, throws. Because equals(null) is false, a null tag reaches
            // the message as null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawUpcomingTripsBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock, so an invalidateAll arriving after this block
            // leaves them nonzero for another pass.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings, and again after every
            // invalidateAll.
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
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvName, 1);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvDateTime, 2);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvAmount, 3);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvTripId, 4);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvPickUpLocation, 5);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.tvDropOffLocation, 6);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.btnCancelRide, 7);
        RawUpcomingTripsBinding.viewsWithIds.put(R.id.btnEditTime, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
