/*
 * Holds typed references to the views of row_issues: a text field and an ImageView under a root
 * LinearLayout. The constructor maps the tree into three slots and calls invalidateAll. With no
 * variables or observed fields, the binding cycle only sets and clears dirtyFlags under
 * synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowIssuesBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivDone;
    private final LinearLayout root;
    public final CustomTextView tvIssue;
    private long dirtyFlags;
    
    public RowIssuesBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Three slots: root at 0, tvIssue at 1 and ivDone at 2, matching the static table.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.ivDone = (ImageView)bindings[2];
        this.root = (LinearLayout)bindings[0];
        // The root's layout tag is cleared, then setRootTag attaches this binding.
        this.root.setTag(null);
        this.tvIssue = (CustomTextView)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowIssuesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views with another tag, or with none, throw because equals(null) is false.
        if (!"layout/row_issues_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowIssuesBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock, so a later invalidateAll marks the binding
            // pending again.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after construction or after invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        RowIssuesBinding.viewsWithIds.put(R.id.tvIssue, 1);
        RowIssuesBinding.viewsWithIds.put(R.id.ivDone, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, as none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
