package com.gartevan.driver.databinding;

import android.a.d_2;
import android.a.g;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

/**
 * Row binding for row_ratings: an AppCompatRatingBar in slot 1 and two CustomTextViews under a
 * RelativeLayout root.
 */
public class RowRatingsBinding extends g {
    
    private static final b_2 includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final AppCompatRatingBar ratings;
    private final RelativeLayout root;
    public final CustomTextView tvComment;
    public final CustomTextView tvDateTime;
    private long dirtyFlags;
    
    public RowRatingsBinding(d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // 4 slots: the root plus ratings, tvDateTime and tvComment.
        final Object[] bindings = a(bindingComponent, view, 4, includes, viewsWithIds);
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        // Another widget type at slot 1 in the layout makes this cast throw ClassCastException.
        this.ratings = (AppCompatRatingBar)bindings[1];
        this.tvComment = (CustomTextView)bindings[3];
        // tvDateTime is slot 2 and tvComment is slot 3, the reverse of their field order.
        this.tvDateTime = (CustomTextView)bindings[2];
        this.a(view);
        this.markAllDirty();
    }
    
    public static RowRatingsBinding bind(View view, d_2 bindingComponent) {
        if (!"layout/row_ratings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRatingsBinding(bindingComponent, view);
    }
    
    @Override
    protected void b() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.e();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        RowRatingsBinding.viewsWithIds.put(R.id.ratings, 1);
        RowRatingsBinding.viewsWithIds.put(R.id.tvDateTime, 2);
        RowRatingsBinding.viewsWithIds.put(R.id.tvComment, 3);
    }
}
