/*
 * Holds typed references to the views of layout_on_ride: the constructor maps the tree into seven
 * slots and assigns each field from its slot. The class declares no variables or observed fields.
 * Its only state is dirtyFlags, guarded by synchronized(this), which invalidateAll sets and
 * executeBindings clears.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class LayoutOnRideBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    /**
     * Maps each view id to its slot in the array mapBindings returns. For example, R.id.ivCall is
     * stored at 6, which the constructor reads back as bindings[6].
     */
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivCall;
    public final ImageView ivUserImage;
    private final LinearLayout root;
    public final ProgressBar progressBarForDistance;
    public final CustomTextView tvCollected;
    public final CustomTextView tvKm;
    public final CustomTextView tvName;
    private long dirtyFlags;
    
    public LayoutOnRideBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Starts fully dirty. invalidateAll below then sets the flags to 1, so hasPendingBindings() reports pending
        // work until executeBindings() clears them.
        dirtyFlags = -1L;
        // There are no includes, so slot 0 is the root and slots 1 to 6 follow the id table. The
        // count 7 must exceed the highest index used.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.ivCall = (ImageView)bindings[6];
        this.ivUserImage = (ImageView)bindings[1];
        this.root = (LinearLayout)bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then associates
        // this binding with the view.
        this.root.setTag(null);
        this.progressBarForDistance = (ProgressBar)bindings[3];
        this.tvCollected = (CustomTextView)bindings[5];
        this.tvKm = (CustomTextView)bindings[4];
        this.tvName = (CustomTextView)bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static LayoutOnRideBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails too, because equals(null) is false.
        if (!"layout/layout_on_ride_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOnRideBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, so hasPendingBindings() returns false until invalidateAll runs again.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        LayoutOnRideBinding.viewsWithIds.put(R.id.ivUserImage, 1);
        LayoutOnRideBinding.viewsWithIds.put(R.id.tvName, 2);
        LayoutOnRideBinding.viewsWithIds.put(R.id.progressBarForDistance, 3);
        LayoutOnRideBinding.viewsWithIds.put(R.id.tvKm, 4);
        LayoutOnRideBinding.viewsWithIds.put(R.id.tvCollected, 5);
        LayoutOnRideBinding.viewsWithIds.put(R.id.ivCall, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and the caller sees false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
