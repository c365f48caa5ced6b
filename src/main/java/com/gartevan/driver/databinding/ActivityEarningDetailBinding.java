/*
 * Wraps an already inflated earnings-detail view tree. The constructor finds each view once
 * through mapBindings, keeps it in a final field, and links the included toolbar's binding as a
 * child. No variables or observed fields are bound here. The rebind cycle therefore only tracks a
 * dirty flag, and it forwards invalidation, pending checks and execution to the toolbar binding.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityEarningDetailBinding extends ViewDataBinding {

    /**
     * Declares that the view at binding slot 1 holds one included layout, and that its binding
     * goes into slot 2 of the array mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slots in the bindings array, for views that are found by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit is set. hasPendingBindings only tests for nonzero, so any set bit
     * counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public final LayoutTransparentToolbarBinding includedToolbar;
    public final LinearLayout contentLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView recycler;
    public final CustomTextView cash;
    public final CustomTextView credit;
    public final CustomTextView date;
    public final CustomTextView name;
    public final CustomTextView onlineTime;
    public final CustomTextView total;
    public final CustomTextView totalTrips;
    public final View viewHolder;

    static {
        // The size 12 is one more than the highest slot used (11, for recycler), so every index
        // below fits in the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_transparent_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_transparent_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.tvTotal, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvCash, 6);
        sViewsWithIds.put(R.id.tvCredit, 7);
        sViewsWithIds.put(R.id.tvOnlineTime, 8);
        sViewsWithIds.put(R.id.viewHolder, 9);
        sViewsWithIds.put(R.id.tvTotalTrips, 10);
        sViewsWithIds.put(R.id.recycler, 11);
    }

    public ActivityEarningDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the tree under root and fills the slots: 0 is the root, 1 the content layout, 2
        // the toolbar's binding, and 3 to 11 come from the id map, so tvDate lands in slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.includedToolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar binding to this one, so the invalidate, pending and execute methods
        // below can drive it.
        setContainedBinding(this.includedToolbar);
        this.contentLayout = (LinearLayout) bindings[1];
        // Clears the tag that marked this view for mapping, now that the field holds the view.
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[11];
        this.cash = (CustomTextView) bindings[6];
        this.credit = (CustomTextView) bindings[7];
        this.date = (CustomTextView) bindings[3];
        this.name = (CustomTextView) bindings[5];
        this.onlineTime = (CustomTextView) bindings[8];
        this.total = (CustomTextView) bindings[4];
        this.totalTrips = (CustomTextView) bindings[10];
        this.viewHolder = (View) bindings[9];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules a first rebind, so the toolbar binding runs once
        // even though nothing is bound here.
        invalidateAll();
    }

    public static ActivityEarningDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's name exactly. Any other tag, or no tag, throws before
        // the constructor casts the mapped views.
        if (!"layout/activity_earning_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEarningDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes the flag under the same lock that executeBindings uses to read and clear it,
            // so a rebind cannot lose this mark.
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar too, so it rebinds on the same pass instead of keeping stale
        // state.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flag is zero.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag inside the lock before running, so an invalidate that arrives during
            // execution sets it again and leads to another pass.
            mDirtyFlags = 0;
        }
        // Running the toolbar's pending bindings is the only work this pass does.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever asks for a rebind.
        return false;
    }
}
