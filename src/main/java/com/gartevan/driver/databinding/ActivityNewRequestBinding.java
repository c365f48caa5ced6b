/*
 * Holds the views of an inflated new-request screen. These are a card holding an included map, a
 * cancel area with a progress bar, texts for remaining minutes, fare and pickup address, and a
 * footer with two buttons. The constructor resolves each view once through mapBindings and
 * attaches the map's binding as a child. The rebind methods keep one dirty flag and forward
 * invalidation, pending checks and execution to that map binding, and they write nothing into the
 * views.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityNewRequestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final CustomButton acceptRequest;
    public final CustomButton cantGo;
    public final ProgressBar progressBar;
    public final LinearLayout cancelRide;
    public final LinearLayout footer;
    public final MapLayoutBinding includedMap;
    private final RelativeLayout rootLayout;
    private final CardView card;
    public final CustomTextView approxFare;
    public final CustomTextView pickupAddress;
    public final CustomTextView remainMinutes;

    static {
        // Eleven slots: 0 is the root, 1 the card, 2 the map binding nested in the card, and 3 to
        // 10 come from the id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"map_layout"},
            new int[] {2},
            new int[] {R.layout.map_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linCancelRide, 3);
        sViewsWithIds.put(R.id.circle_progress_bar, 4);
        sViewsWithIds.put(R.id.tvRemainMinutes, 5);
        // The id map decides each view's slot: tvApproxFare goes to 6, which the constructor then
        // reads into approxFare.
        sViewsWithIds.put(R.id.tvApproxFare, 6);
        sViewsWithIds.put(R.id.tvPickupAddress, 7);
        sViewsWithIds.put(R.id.linFooter, 8);
        sViewsWithIds.put(R.id.btnCantGo, 9);
        sViewsWithIds.put(R.id.btnAcceptRequest, 10);
    }

    public ActivityNewRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.acceptRequest = (CustomButton) bindings[10];
        this.cantGo = (CustomButton) bindings[9];
        // circle_progress_bar sits in slot 4, so its ProgressBar comes from bindings[4].
        this.progressBar = (ProgressBar) bindings[4];
        this.cancelRide = (LinearLayout) bindings[3];
        this.footer = (LinearLayout) bindings[8];
        this.includedMap = (MapLayoutBinding) bindings[2];
        // Without this link, the map binding would not follow this binding's invalidate and
        // execute calls.
        setContainedBinding(this.includedMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.card = (CardView) bindings[1];
        // The card, like the root, was mapped through its binding tag, and both tags are cleared
        // once the fields hold the views.
        this.card.setTag(null);
        this.approxFare = (CustomTextView) bindings[6];
        this.pickupAddress = (CustomTextView) bindings[7];
        this.remainMinutes = (CustomTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityNewRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws before the constructor runs.
        if (!"layout/activity_new_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewRequestBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Marks the map binding dirty as well, so the next pass rebinds both.
        includedMap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending even if only the map binding still has work.
        if (includedMap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock before the child runs, so an invalidate raised during the pass
            // survives it.
            mDirtyFlags = 0;
        }
        // Running the map binding's pending work is all this pass does.
        executeBindingsOn(includedMap);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
