/*
 * Holds typed references to the views of layout_user_trip: the constructor maps the tree into five
 * slots, assigns the image and three text fields from them and starts a binding pass via
 * invalidateAll. No variables or observed fields exist, so the binding cycle only sets and clears
 * dirtyFlags under synchronized(this).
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

public class LayoutUserTripBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    public final ImageView ivUserImage;
    private final LinearLayout root;
    public final CustomTextView tvName;
    public final CustomTextView tvPrice;
    public final CustomTextView tvTime;
    private long dirtyFlags;
    
    public LayoutUserTripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        // Five slots: root at 0 and the four id-mapped views at 1 to 4. For example, tvPrice is
        // stored at 4 by the static table and read back as bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.ivUserImage = (ImageView)bindings[1];
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        this.tvName = (CustomTextView)bindings[2];
        this.tvPrice = (CustomTextView)bindings[4];
        this.tvTime = (CustomTextView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static LayoutUserTripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag. An untagged view fails too, as
        // equals(null) is false.
        if (!"layout/layout_user_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutUserTripBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        // Clearing under the lock means an invalidateAll after this block makes hasPendingBindings
        // true again.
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
            // Any nonzero value marks the binding pending, and requestRebind then schedules the
            // pass that clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        LayoutUserTripBinding.viewsWithIds.put(R.id.ivUserImage, 1);
        LayoutUserTripBinding.viewsWithIds.put(R.id.tvName, 2);
        LayoutUserTripBinding.viewsWithIds.put(R.id.tvTime, 3);
        LayoutUserTripBinding.viewsWithIds.put(R.id.tvPrice, 4);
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
