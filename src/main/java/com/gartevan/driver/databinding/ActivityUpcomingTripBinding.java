/*
 * Holds typed references to the upcoming-trip screen's views and to the binding of its included
 * transparent toolbar, all found once in the constructor by a single walk of the view tree. The
 * static block tells that walk where each item lands: the root in slot 0, the container in 1, the
 * include's binding in 2, the error text in 3 and the list in 4. No layout variables exist, so a
 * rebind only clears this binding's dirty flag and then runs the toolbar binding. Pending work in
 * either binding counts as pending here.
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

public class ActivityUpcomingTripBinding extends ViewDataBinding {
    /**
     * Sized for the five binding slots; the static block records that slot 1, the container, holds
     * the toolbar include, and that the include's binding is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final LinearLayout container;
    public final LayoutTransparentToolbarBinding toolbar;
    public final RecyclerView recycler;
    public final CustomTextView tvError;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public ActivityUpcomingTripBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one local field slot for observation; onFieldChange still ignores every
        // change.
        super(bindingComponent, view, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds);
        container = (LinearLayout) bindings[1];
        // Clears the mapping tags from the views that were found by tag rather than by id.
        container.setTag(null);
        toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Registers this binding as the container of the toolbar binding.
        setContainedBinding(toolbar);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        recycler = (RecyclerView) bindings[4];
        tvError = (CustomTextView) bindings[3];
        // Stores this binding as the root view's tag, so the binding can later be found from that
        // view.
        setRootTag(view);
        invalidateAll();
    }
    static {
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
                viewsWithIds.put(R.id.tvError, 3);
                viewsWithIds.put(R.id.recycler, 4);
                }
    public static ActivityUpcomingTripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag passes; any other view, including an
        // untagged one, fails with a RuntimeException.
        if (!"layout/activity_upcoming_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpcomingTripBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a concurrent invalidateAll is either
            // seen now or left pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing on this screen has bound values, so the only work is running the included
        // toolbar's own bindings at once.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the toolbar also count, since executing this binding is what flushes
        // them.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks work as pending; the toolbar is invalidated too, because its
            // bindings run from this binding's executeBindings.
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
