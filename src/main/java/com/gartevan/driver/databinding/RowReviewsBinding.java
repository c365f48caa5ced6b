/*
 * Wraps one inflated review row: a card holding a user image and texts for name, ratings and
 * review, each found once through mapBindings. With no included layouts and no variables, the
 * rebind cycle only sets and clears a dirty flag, and this class writes nothing into the views.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class RowReviewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final ImageView userImage;
    private final CardView rootCard;
    public final CustomTextView name;
    public final CustomTextView ratings;
    public final CustomTextView reviews;

    static {
        // There are no included layouts, so only the id map below places views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserImage, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvRatings, 3);
        sViewsWithIds.put(R.id.tvReviews, 4);
    }

    public RowReviewsBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 where bindings with an included layout pass 1.
        super(bindingComponent, root, 0);
        // Five slots: the card at 0, then ivUserImage, tvName, tvRatings and tvReviews at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.userImage = (ImageView) bindings[1];
        this.rootCard = (CardView) bindings[0];
        // Clears the card's mapping tag now that rootCard holds it.
        this.rootCard.setTag(null);
        this.name = (CustomTextView) bindings[2];
        this.ratings = (CustomTextView) bindings[3];
        this.reviews = (CustomTextView) bindings[4];
        // Puts this binding on the row's root view, so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static RowReviewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails this check, because equals is called on the literal, and
        // equals(null) is false.
        if (!"layout/row_reviews_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowReviewsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a pending pass, and hasPendingBindings only compares the flag with zero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flag is all a pass does, and no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this row, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
