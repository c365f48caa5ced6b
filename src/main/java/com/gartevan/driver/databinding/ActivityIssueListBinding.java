/*
 * Gives typed access to an issue-list screen: a root layout, a content layout that holds an
 * included toolbar, and a RecyclerView. The constructor maps each view to a slot once. The rebind
 * methods keep a single dirty flag and forward their work to the toolbar's binding. Nothing is
 * written into the list or other views here.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gartevan.driver.R;

public class ActivityIssueListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final LayoutTransparentToolbarBinding includedToolbar;
    public final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    public final RecyclerView issues;

    static {
        // Four slots: the root at 0, the content layout at 1, the toolbar binding at 2 and the
        // list at 3. The toolbar is included inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_transparent_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_transparent_toolbar});
        sViewsWithIds = new SparseIntArray();
        // rvIssue is the only view found by id, which places it in slot 3.
        sViewsWithIds.put(R.id.rvIssue, 3);
    }

    public ActivityIssueListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includedToolbar = (LayoutTransparentToolbarBinding) bindings[2];
        setContainedBinding(this.includedToolbar);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Casts to RecyclerView, so if the view with id rvIssue is another type, construction
        // fails with a ClassCastException.
        this.issues = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityIssueListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only views tagged with this layout's name pass, and a null tag fails as well.
        if (!"layout/activity_issue_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIssueListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        includedToolbar.invalidateAll();
        // Schedules the rebind after both flags are set, so one pass covers this binding and the
        // toolbar.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar keeps this binding pending even after its own flag reaches zero.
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
            mDirtyFlags = 0;
        }
        // The toolbar binding is the only thing updated in a pass.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }
}
