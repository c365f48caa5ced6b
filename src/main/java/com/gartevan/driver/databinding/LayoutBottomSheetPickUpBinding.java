/*
 * Binds the layout_bottom_sheet_pick_up layout, whose FrameLayout container includes
 * layout_on_ride once, as the on-ride sheet does. This sheet has two buttons, btnStartEndTrip and
 * btnCancelTrip, in place of one. mapBindings builds the included child as a LayoutOnRideBinding
 * at slot 2 from the IncludedLayouts table and fills the named views at slots 3 to 8 from the id
 * table. The constructor casts them into fields and registers the child. invalidateAll,
 * executeBindings and hasPendingBindings all reach the child after handling this binding's own
 * flag.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class LayoutBottomSheetPickUpBinding extends ViewDataBinding {
    /**
     * Nine slots: the root at 0, the container at 1, the included binding at 2, and six ids at 3
     * to 8.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    public final LinearLayout rootView;
    public final CustomButton btnCancelTrip;
    public final CustomButton btnStartEndTrip;
    public final LayoutOnRideBinding layoutOnRide;
    public final LinearLayout linBottomSheetPickup;
    private final FrameLayout frameContainer;
    public final ProgressBar progressBarForTime;
    public final CustomTextView tvRideStatus;
    public final CustomTextView tvTime;

    static {
        // The include inside the container at slot 1 goes into slot 2, which becomes layoutOnRide.
        includes.setIncludes(1, new String[]{"layout_on_ride"}, new int[]{2}, new int[]{R.layout.layout_on_ride});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linBottomSheetPickup, 3);
        viewsWithIds.put(R.id.tvRideStatus, 4);
        viewsWithIds.put(R.id.progressBarForTime, 5);
        viewsWithIds.put(R.id.tvTime, 6);
        viewsWithIds.put(R.id.btnStartEndTrip, 7);
        // btnCancelTrip is at slot 8, after btnStartEndTrip at 7; the constructor casts depend on
        // exactly these slots.
        viewsWithIds.put(R.id.btnCancelTrip, 8);
    }

    public LayoutBottomSheetPickUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.btnCancelTrip = (CustomButton) bindings[8];
        this.btnStartEndTrip = (CustomButton) bindings[7];
        this.layoutOnRide = (LayoutOnRideBinding) bindings[2];
        // Makes layoutOnRide a contained binding, so its rebind requests go through this binding.
        setContainedBinding(this.layoutOnRide);
        this.linBottomSheetPickup = (LinearLayout) bindings[3];
        this.frameContainer = (FrameLayout) bindings[1];
        // frameContainer is reached through its tag rather than through an id, and that tag is
        // then cleared.
        this.frameContainer.setTag(null);
        this.progressBarForTime = (ProgressBar) bindings[5];
        this.tvRideStatus = (CustomTextView) bindings[4];
        this.tvTime = (CustomTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flag is read under the lock; the child is asked only after the lock is
            // released.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutOnRide.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidates the child as well, so one requestRebind covers both this binding and
        // layoutOnRide.
        this.layoutOnRide.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, after this binding has reset its own
        // flag.
        executeBindingsOn(this.layoutOnRide);
    }

    public static LayoutBottomSheetPickUpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag but this exact string ends in the RuntimeException below, which shows the tag
        // found.
        if ("layout/layout_bottom_sheet_pick_up_0".equals(view.getTag())) {
            return new LayoutBottomSheetPickUpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
