/*
 * Binds the activity_trip_issue_list layout: a scroll view with a map, trip details and an issue
 * list, plus an included toolbar. Twelve slots are mapped, the outer LinearLayout at 0, the inner
 * LinearLayout holding the include at 1, the toolbar binding at 2 and the id-mapped views at 3 to
 * 11. Construction links the toolbar and invalidates both. After that, executeBindings() clears
 * the flags and forwards to the toolbar, while hasPendingBindings() consults both.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityTripIssueListBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivMap;
    public final LinearLayout llRoot;
    public final RecyclerView rvIssue;
    public final ScrollView scrollView;
    public final LayoutTransparentToolbarBinding toolbar;
    public final CustomTextView tvAmount;
    public final CustomTextView tvCarName;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvDropOffLocation;
    public final CustomTextView tvPaymentMode;
    public final CustomTextView tvPickUpLocation;
    private final LinearLayout llRootOuter;
    private long dirtyFlags = -1L;

    static {
        // Twelve slots. Slot 1 holds the include, and slot 2 receives its binding.
        includedLayouts = new IncludedLayouts(12);
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        // Maps ids to slots 3 through 11.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.ivMap, 4);
        viewsWithIds.put(R.id.tvDateTime, 5);
        viewsWithIds.put(R.id.tvAmount, 6);
        viewsWithIds.put(R.id.tvCarName, 7);
        viewsWithIds.put(R.id.tvPaymentMode, 8);
        viewsWithIds.put(R.id.tvPickUpLocation, 9);
        viewsWithIds.put(R.id.tvDropOffLocation, 10);
        viewsWithIds.put(R.id.rvIssue, 11);
    }

    public ActivityTripIssueListBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // For example, R.id.rvIssue maps to 11, the highest index, so 12 slots are requested and
        // bindings[11] is cast to RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, view, 12, includedLayouts, viewsWithIds);
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.ivMap = (ImageView) bindings[4];
        this.llRoot = (LinearLayout) bindings[1];
        // Resets the tag on the public llRoot after mapping.
        this.llRoot.setTag(null);
        this.rvIssue = (RecyclerView) bindings[11];
        this.scrollView = (ScrollView) bindings[3];
        this.tvAmount = (CustomTextView) bindings[6];
        this.tvCarName = (CustomTextView) bindings[7];
        this.tvDateTime = (CustomTextView) bindings[5];
        this.tvDropOffLocation = (CustomTextView) bindings[10];
        this.tvPaymentMode = (CustomTextView) bindings[8];
        this.tvPickUpLocation = (CustomTextView) bindings[9];
        this.llRootOuter = (LinearLayout) bindings[0];
        // Slot 0, the outer view, has its tag reset too.
        this.llRootOuter.setTag(null);
        setRootTag(view);
        // Called last, so the toolbar field is already set when it is invalidated.
        invalidateAll();
    }

    public static ActivityTripIssueListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly activity_trip_issue_list_0, and also when the
        // tag is null.
        if (!"layout/activity_trip_issue_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTripIssueListBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Takes and clears the flags atomically, so an invalidation racing with the pass is not
        // dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the toolbar has bindings to run.
        executeBindingsOn(this.toolbar);
    }

    /**
     * True if this binding's flags are nonzero, or else if the toolbar's hasPendingBindings() is. The toolbar check
     * runs without holding this lock.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Sets flag 2, invalidates the toolbar too, and schedules a pass, so both bindings report
     * pending work until executeBindings() runs.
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
        // No variables are declared, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }
}
