/*
 * Holds typed references to the trip summary, payment, loader and footer views of the
 * activity_ride_completed layout. It includes no other layout, so only view ids are mapped, into
 * 18 slots. The constructor assigns every field, clears the root's tag and marks the binding
 * pending. Because nothing is bound, executeBindings() only resets the flag that invalidateAll()
 * sets, and hasPendingBindings() reports that flag alone.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class ActivityRideCompletedBinding extends ViewDataBinding {

    /**
     * Null because this layout includes nothing, so mapBindings fills no slot with a nested
     * binding.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 through 17. Slot 0 is the root, found without an id entry.
     */
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnProceed;
    public final ImageView ivUserImage;
    public final LinearLayout llDistDuration;
    public final LinearLayout llMain;
    public final LinearLayout llToolBar;
    public final MKLoader mkLoader;
    public final RelativeLayout relFooter;
    public final CustomTextView tvAmount;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvDistance;
    public final CustomTextView tvDropOffLocation;
    public final CustomTextView tvDuration;
    public final CustomTextView tvPaymentDone;
    public final CustomTextView tvPickUpLocation;
    public final CustomTextView tvTripId;
    public final CustomTextView tvUserName;
    public final CustomTextView tvWaitingBlue;
    /**
     * Slot 0, the outermost view. It is kept only so its tag can be reset.
     */
    private final RelativeLayout relRoot;
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llToolBar, 1);
        viewsWithIds.put(R.id.llMain, 2);
        viewsWithIds.put(R.id.tvAmount, 3);
        viewsWithIds.put(R.id.llDistDuration, 4);
        viewsWithIds.put(R.id.tvDuration, 5);
        viewsWithIds.put(R.id.tvDistance, 6);
        viewsWithIds.put(R.id.ivUserImage, 7);
        viewsWithIds.put(R.id.tvUserName, 8);
        viewsWithIds.put(R.id.tvDateTime, 9);
        viewsWithIds.put(R.id.tvTripId, 10);
        viewsWithIds.put(R.id.tvPickUpLocation, 11);
        viewsWithIds.put(R.id.tvDropOffLocation, 12);
        viewsWithIds.put(R.id.tvPaymentDone, 13);
        viewsWithIds.put(R.id.relFooter, 14);
        viewsWithIds.put(R.id.mkLoader, 15);
        viewsWithIds.put(R.id.tvWaitingBlue, 16);
        viewsWithIds.put(R.id.btnProceed, 17);
    }

    public ActivityRideCompletedBinding(DataBindingComponent bindingComponent, View view) {
        // Passes 0 as the local field count, as the classes without a toolbar do.
        super(bindingComponent, view, 0);
        // 18 slots are needed because the highest index used is 17, btnProceed.
        Object[] bindings = mapBindings(bindingComponent, view, 18, includedLayouts, viewsWithIds);
        this.btnProceed = (CustomButton) bindings[17];
        this.ivUserImage = (ImageView) bindings[7];
        this.llDistDuration = (LinearLayout) bindings[4];
        this.llMain = (LinearLayout) bindings[2];
        this.llToolBar = (LinearLayout) bindings[1];
        this.relRoot = (RelativeLayout) bindings[0];
        // Resets the root's tag once it has been mapped.
        this.relRoot.setTag(null);
        this.mkLoader = (MKLoader) bindings[15];
        this.relFooter = (RelativeLayout) bindings[14];
        this.tvAmount = (CustomTextView) bindings[3];
        this.tvDateTime = (CustomTextView) bindings[9];
        this.tvDistance = (CustomTextView) bindings[6];
        this.tvDropOffLocation = (CustomTextView) bindings[12];
        this.tvDuration = (CustomTextView) bindings[5];
        this.tvPaymentDone = (CustomTextView) bindings[13];
        this.tvPickUpLocation = (CustomTextView) bindings[11];
        this.tvTripId = (CustomTextView) bindings[10];
        this.tvUserName = (CustomTextView) bindings[8];
        this.tvWaitingBlue = (CustomTextView) bindings[16];
        setRootTag(view);
        // Sets the flags to 1, so hasPendingBindings() is true until the first binding pass.
        invalidateAll();
    }

    public static ActivityRideCompletedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a root that lacks the exact activity_ride_completed_0 tag, including a root
        // with a null tag.
        if (!"layout/activity_ride_completed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRideCompletedBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock means an invalidateAll() on another thread is either consumed
        // now or seen by the next pass. There is no nested binding to run afterwards.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after every invalidateAll().
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets flag 1. The classes that hold a toolbar set 2 and also call the toolbar's invalidateAll().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a binding pass through the base class.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so the call reports the id as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
