/*
 * Holds the views of an inflated help screen: a subject line, a message input inside its input
 * layout, and a submit button. mapBindings finds each view once, and the constructor exposes them
 * through final fields. The included toolbar's binding is attached as a child. The rebind methods
 * only track a dirty flag and pass invalidation, pending checks and execution on to that child,
 * writing nothing into the views.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomEditText;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityHelpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final CustomButton submit;
    public final CustomEditText message;
    public final LayoutTransparentToolbarBinding includedToolbar;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    public final TextInputLayout messageLayout;
    public final CustomTextView subject;

    static {
        // Seven slots: 0 is the root, 1 the content layout, 2 the toolbar binding included inside
        // slot 1, and 3 to 6 hold the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_transparent_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_transparent_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSubject, 3);
        sViewsWithIds.put(R.id.tilMessage, 4);
        sViewsWithIds.put(R.id.etMessage, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }

    public ActivityHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Returns the views ordered by slot, so btnSubmit comes back at index 6 and etMessage at
        // 5, matching the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submit = (CustomButton) bindings[6];
        this.message = (CustomEditText) bindings[5];
        this.includedToolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Needed so the toolbar binding follows this binding's invalidate and execute calls.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the content layout were found through binding tags rather than ids, and
        // clearing the tags leaves them untagged once the fields hold them.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageLayout = (TextInputLayout) bindings[4];
        this.subject = (CustomTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityHelpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout with a RuntimeException that names its
        // actual tag.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, and 2 is what this binding stores after a full
            // invalidate.
            mDirtyFlags = 2;
        }
        // Cascades to the toolbar before scheduling, so both bindings are dirty when the rebind
        // runs.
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
            // Zeroed before the toolbar runs, so invalidations made during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, and returning false tells the caller the id is unknown here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
