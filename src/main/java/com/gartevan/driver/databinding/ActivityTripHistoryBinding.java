/*
 * Binds the activity_trip_history layout: a title, an error label, a list, a progress bar and an
 * included toolbar. Seven slots are filled, the outer RelativeLayout at 0, an inner LinearLayout
 * at 1, the toolbar binding at 2 and the id-mapped views at 3 to 6. Construction links the toolbar
 * and invalidates both bindings. After that, each pass clears the flags and forwards to the
 * toolbar under the shared lock discipline.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityTripHistoryBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final LinearLayout llRoot;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final LayoutTransparentToolbarBinding toolbar;
    public final CustomTextView tvError;
    public final CustomTextView tvTitle;
    private final RelativeLayout rlRoot;
    private long dirtyFlags = -1L;

    static {
        // Seven slots. The include sits inside slot 1, and its binding lands in slot 2.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        // Maps ids to slots 3 through 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.tvError, 4);
        viewsWithIds.put(R.id.recycler, 5);
        viewsWithIds.put(R.id.progressBar, 6);
    }

    public ActivityTripHistoryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // For example, R.id.recycler maps to 5, so bindings[5] is cast to RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds);
        this.llRoot = (LinearLayout) bindings[1];
        // llRoot is public, but its tag is still reset after mapping.
        this.llRoot.setTag(null);
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        this.rlRoot = (RelativeLayout) bindings[0];
        // Slot 0, the outer view, also has its tag reset.
        this.rlRoot.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.recycler = (RecyclerView) bindings[5];
        this.tvError = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        setRootTag(view);
        // Marks this binding and the toolbar as pending for the first pass.
        invalidateAll();
    }

    public static ActivityTripHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a root that lacks the exact activity_trip_history_0 tag or has none.
        if (!"layout/activity_trip_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTripHistoryBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Reads and clears the flags together, so a concurrent invalidation is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Forwards the pass to the toolbar, the only part with bindings.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first. The toolbar is asked only when they are zero, outside
        // the lock.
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
     * Sets flag 2, calls the toolbar's invalidateAll(), then requestRebind(). hasPendingBindings() stays true until executeBindings() runs.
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
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }
}
