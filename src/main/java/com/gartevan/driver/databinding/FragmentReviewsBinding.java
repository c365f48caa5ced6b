/*
 * Holds typed references to the views of the reviews fragment layout, so callers can reach them
 * without findViewById. A static table gives each view id a slot, and the constructor lets
 * mapBindings fill an array in one walk of the view tree. It then casts each slot into a public
 * field, and bind checks the root tag before building one. No variables or observable fields are
 * bound, so dirtyFlags only records whether a bind pass is still pending.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentReviewsBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Gives each resource id its slot in the bindings array. Slot 0 is kept for the root, so the
     * twelve ids use 1 to 12.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so hasPendingBindings reports true from construction on; 0 means no pass is
     * pending.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootView;
    public final AppCompatRatingBar ratingBar;
    public final RecyclerView recycler;
    public final SeekBar seekBarFive;
    public final SeekBar seekBarFour;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarThree;
    public final SeekBar seekBarTwo;
    public final SwitchCompat swAvailability;
    public final CustomTextView tvDriverStatus;
    public final CustomTextView tvError;
    public final CustomTextView tvTotalRatings;
    public final CustomTextView tvTotalReviews;

    static {
        viewsWithIds.put(R.id.tvDriverStatus, 1);
        viewsWithIds.put(R.id.sw_availability, 2);
        viewsWithIds.put(R.id.tvTotalRatings, 3);
        viewsWithIds.put(R.id.ratingBar, 4);
        viewsWithIds.put(R.id.tvTotalReviews, 5);
        viewsWithIds.put(R.id.seekBarFive, 6);
        viewsWithIds.put(R.id.seekBarFour, 7);
        viewsWithIds.put(R.id.seekBarThree, 8);
        viewsWithIds.put(R.id.seekBarTwo, 9);
        viewsWithIds.put(R.id.seekBarOne, 10);
        viewsWithIds.put(R.id.recycler, 11);
        viewsWithIds.put(R.id.tvError, 12);
    }

    public FragmentReviewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 is the root plus twelve ids. For example, the view with R.id.seekBarOne
        // lands at bindings[10] and is cast to seekBarOne below. A view whose class doesn't match
        // its cast throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.ratingBar = (AppCompatRatingBar) bindings[4];
        this.recycler = (RecyclerView) bindings[11];
        this.seekBarFive = (SeekBar) bindings[6];
        this.seekBarFour = (SeekBar) bindings[7];
        this.seekBarOne = (SeekBar) bindings[10];
        this.seekBarThree = (SeekBar) bindings[8];
        this.seekBarTwo = (SeekBar) bindings[9];
        this.swAvailability = (SwitchCompat) bindings[2];
        this.tvDriverStatus = (CustomTextView) bindings[1];
        this.tvError = (CustomTextView) bindings[12];
        this.tvTotalRatings = (CustomTextView) bindings[3];
        this.tvTotalReviews = (CustomTextView) bindings[5];
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings for a later pass rather than running it now, so
        // hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentReviewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout string passes. A root with no tag fails too,
        // and the message then ends in "null".
        if ("layout/fragment_reviews_0".equals(view.getTag())) {
            return new FragmentReviewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
