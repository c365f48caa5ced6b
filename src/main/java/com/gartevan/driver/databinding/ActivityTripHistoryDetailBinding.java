/*
 * Binds the activity_trip_history_detail layout: trip fare, tax, total, locations, map, distance,
 * duration and help views, plus an included toolbar. It maps 17 slots, the outer RelativeLayout at
 * 0, the LinearLayout holding the include at 1, the toolbar binding at 2 and id-mapped views at 3
 * to 16. The constructor links the toolbar and invalidates. invalidateAll(), executeBindings() and
 * hasPendingBindings() then share the dirty flags under the instance lock, and each also reaches
 * the toolbar.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityTripHistoryDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivMap;
    public final LinearLayout llDistDuration;
    public final LinearLayout llMain;
    public final ScrollView scrollView;
    public final LayoutTransparentToolbarBinding toolbar;
    public final CustomTextView tvAmount;
    public final CustomTextView tvCabFare;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvDistance;
    public final CustomTextView tvDropOffLocation;
    public final CustomTextView tvDuration;
    public final CustomTextView tvHelp;
    public final CustomTextView tvPickUpLocation;
    public final CustomTextView tvServiceTax;
    public final CustomTextView tvTotal;
    public final CustomTextView tvTripFare;
    private final RelativeLayout rlRoot;
    private long dirtyFlags = -1L;

    static {
        // 17 slots. Slot 1 contains the include, and its binding is placed in slot 2.
        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        viewsWithIds = new SparseIntArray();
        // Slot 3 is found by the id llMainScrollView, and the constructor casts it to ScrollView
        // and stores it as scrollView.
        viewsWithIds.put(R.id.llMainScrollView, 3);
        viewsWithIds.put(R.id.tvAmount, 4);
        viewsWithIds.put(R.id.tvDateTime, 5);
        viewsWithIds.put(R.id.tvTripFare, 6);
        viewsWithIds.put(R.id.tvCabFare, 7);
        viewsWithIds.put(R.id.tvServiceTax, 8);
        viewsWithIds.put(R.id.tvTotal, 9);
        viewsWithIds.put(R.id.tvPickUpLocation, 10);
        viewsWithIds.put(R.id.tvDropOffLocation, 11);
        viewsWithIds.put(R.id.ivMap, 12);
        viewsWithIds.put(R.id.llDistDuration, 13);
        viewsWithIds.put(R.id.tvDuration, 14);
        viewsWithIds.put(R.id.tvDistance, 15);
        viewsWithIds.put(R.id.tvHelp, 16);
    }

    public ActivityTripHistoryDetailBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // For example, R.id.tvHelp maps to 16, the highest slot, which is why 17 slots are
        // requested.
        Object[] bindings = mapBindings(bindingComponent, view, 17, includedLayouts, viewsWithIds);
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.ivMap = (ImageView) bindings[12];
        this.llDistDuration = (LinearLayout) bindings[13];
        // Slot 3, located through the llMainScrollView id entry.
        this.scrollView = (ScrollView) bindings[3];
        this.llMain = (LinearLayout) bindings[1];
        // Resets llMain's tag once it has been mapped.
        this.llMain.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        // Resets the outermost view's tag as well.
        this.rlRoot.setTag(null);
        this.tvAmount = (CustomTextView) bindings[4];
        this.tvCabFare = (CustomTextView) bindings[7];
        this.tvDateTime = (CustomTextView) bindings[5];
        this.tvDistance = (CustomTextView) bindings[15];
        this.tvDropOffLocation = (CustomTextView) bindings[11];
        this.tvDuration = (CustomTextView) bindings[14];
        this.tvHelp = (CustomTextView) bindings[16];
        this.tvPickUpLocation = (CustomTextView) bindings[10];
        this.tvServiceTax = (CustomTextView) bindings[8];
        this.tvTotal = (CustomTextView) bindings[9];
        this.tvTripFare = (CustomTextView) bindings[6];
        setRootTag(view);
        // Runs after every field is assigned, since it also invalidates the toolbar.
        invalidateAll();
    }

    public static ActivityTripHistoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not exactly activity_trip_history_detail_0, including a
        // null tag.
        if (!"layout/activity_trip_history_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTripHistoryDetailBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Reads and clears the flags in one locked step.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The layout has no expressions, so forwarding to the toolbar is all a pass does.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, such as the 2 set by invalidateAll(), returns true before the toolbar
        // is consulted.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets flag 2 and also calls the toolbar's invalidateAll(), so this binding and its toolbar both report
     * pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is marked dirty here.
        return false;
    }
}
