/*
 * Holds the views of an inflated on-ride screen. Its root contains a frame with an included map, a
 * pickup row with a direction icon, a drop-off text, and an included bottom sheet. Two child
 * bindings are attached, and each rebind method visits them in the same order: the map first, then
 * the bottom sheet. No variables or observed fields exist, so the dirty flag only decides whether
 * a pass is pending.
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

public class ActivityOnRideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final LayoutBottomSheetOnRideBinding includedBottomSheet;
    public final ImageView directionIcon;
    public final LinearLayout pickup;
    private final CoordinatorLayout rootLayout;
    private final FrameLayout frame;
    /**
     * Private, unlike the bottom sheet binding, but still invalidated, checked and executed along
     * with it.
     */
    private final MapLayoutBinding includedMap;
    public final CustomTextView dropOffLocation;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The bottom sheet is included directly in the root at slot 0, and its binding goes to
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_sheet_on_ride"},
            new int[] {3},
            new int[] {R.layout.layout_bottom_sheet_on_ride});
        // The map is included inside the frame at slot 1, and its binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"map_layout"},
            new int[] {2},
            new int[] {R.layout.map_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linPickup, 4);
        sViewsWithIds.put(R.id.ivDirectionPickup, 5);
        sViewsWithIds.put(R.id.tvDropOffLocation, 6);
    }

    public ActivityOnRideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 is the root, 1 the frame, 2 the map binding, 3 the bottom-sheet binding,
        // and 4 to 6 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includedBottomSheet = (LayoutBottomSheetOnRideBinding) bindings[3];
        // Each child binding is linked so that it follows this binding's invalidate and execute
        // calls.
        setContainedBinding(this.includedBottomSheet);
        this.directionIcon = (ImageView) bindings[5];
        this.pickup = (LinearLayout) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frame = (FrameLayout) bindings[1];
        // The frame was found through its binding tag, which is cleared once the field holds it.
        this.frame.setTag(null);
        this.includedMap = (MapLayoutBinding) bindings[2];
        setContainedBinding(this.includedMap);
        this.dropOffLocation = (CustomTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityOnRideBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_on_ride_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOnRideBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidates both children before scheduling, so a single pass rebinds all three
        // bindings.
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
        // Either child with pending work makes this binding pending, and the map is checked first.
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
            // Cleared before the children run, so invalidations raised during the pass are not
            // lost.
            mDirtyFlags = 0;
        }
        // Runs the map first, then the bottom sheet, the same order used in invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(includedMap);
        executeBindingsOn(includedBottomSheet);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
