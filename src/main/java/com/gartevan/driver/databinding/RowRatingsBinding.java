/*
 * Holds typed references to the views of row_ratings: an AppCompatRatingBar and two text fields
 * under a root RelativeLayout. The constructor maps four slots and calls invalidateAll. No
 * variables or observed fields exist, so the binding cycle only sets and clears dirtyFlags under
 * synchronized(this).
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowRatingsBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final AppCompatRatingBar ratings;
    private final RelativeLayout root;
    public final CustomTextView tvComment;
    public final CustomTextView tvDateTime;
    private long dirtyFlags;
    
    public RowRatingsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Four slots: root at 0, ratings at 1, tvDateTime at 2 and tvComment at 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        // The view with id ratings must be an AppCompatRatingBar, or this cast throws
        // ClassCastException during construction.
        this.ratings = (AppCompatRatingBar)bindings[1];
        this.tvComment = (CustomTextView)bindings[3];
        this.tvDateTime = (CustomTextView)bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static RowRatingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for other tags and for none, since equals(null) is false.
        if (!"layout/row_ratings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRatingsBinding(bindingComponent, view);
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Indices here must match the slots the constructor casts.
        RowRatingsBinding.viewsWithIds.put(R.id.ratings, 1);
        RowRatingsBinding.viewsWithIds.put(R.id.tvDateTime, 2);
        RowRatingsBinding.viewsWithIds.put(R.id.tvComment, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
