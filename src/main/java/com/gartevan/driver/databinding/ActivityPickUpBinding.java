/*
 * Holds the views of an inflated pick-up screen. Its root contains a frame with an included map, a
 * pickup row with a direction icon, the pickup-address text, and an included bottom sheet. The
 * constructor resolves every view once through mapBindings and attaches both included bindings as
 * children. Invalidation, pending checks and execution always run on this binding's flag first,
 * then on the map, then on the bottom sheet.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityPickUpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final LayoutBottomSheetPickUpBinding includedBottomSheet;
    public final ImageView directionIcon;
    public final LinearLayout pickup;
    private final CoordinatorLayout rootLayout;
    private final FrameLayout frame;
    /**
     * Private, yet driven by every rebind method exactly like the public bottom-sheet binding.
     */
    private final MapLayoutBinding includedMap;
    public final CustomTextView pickupAddress;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The bottom sheet is included straight into the root at slot 0, so its binding is stored
        // at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_sheet_pick_up"},
            new int[] {3},
            new int[] {R.layout.layout_bottom_sheet_pick_up});
        // The map is nested in the frame at slot 1, so its binding is stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"map_layout"},
            new int[] {2},
            new int[] {R.layout.map_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linPickup, 4);
        sViewsWithIds.put(R.id.ivDirectionPickup, 5);
        // tvPickupAddress takes slot 6, which the constructor reads into pickupAddress.
        sViewsWithIds.put(R.id.tvPickupAddress, 6);
    }

    public ActivityPickUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 3 hold the root, frame, map binding and bottom-sheet binding, and 4 to 6 hold
        // the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includedBottomSheet = (LayoutBottomSheetPickUpBinding) bindings[3];
        setContainedBinding(this.includedBottomSheet);
        this.directionIcon = (ImageView) bindings[5];
        this.pickup = (LinearLayout) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frame = (FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.includedMap = (MapLayoutBinding) bindings[2];
        // Linking the map binding makes it part of this binding's rebind cycle, as the bottom
        // sheet already is.
        setContainedBinding(this.includedMap);
        this.pickupAddress = (CustomTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityPickUpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException unless the view carries exactly this layout's tag.
        if (!"layout/activity_pick_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPickUpBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Both children are marked dirty before the rebind is scheduled, so none of the three is
        // skipped.
        includedMap.invalidateAll();
        includedBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding stays pending while either child has work, even with its own flag at zero.
        if (includedMap.hasPendingBindings()) {
            return true;
        }
        if (includedBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here, before the children execute, keeps any invalidation made during
            // execution for a later pass.
            mDirtyFlags = 0;
        }
        // The map runs before the bottom sheet.
        executeBindingsOn(includedMap);
        executeBindingsOn(includedBottomSheet);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
