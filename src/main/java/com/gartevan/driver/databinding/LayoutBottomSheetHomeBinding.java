/*
 * Binds the layout_bottom_sheet_home layout, which includes layout_user_trip twice, once inside
 * each of two FrameLayouts. The IncludedLayouts table tells mapBindings to build a
 * LayoutUserTripBinding for each included view, and the constructor registers both as contained
 * bindings. invalidateAll and executeBindings pass on to both children, and hasPendingBindings
 * asks them once its own flag is clear. The remaining named views come from the id table at slots
 * 5 to 8.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class LayoutBottomSheetHomeBinding extends ViewDataBinding {
    /**
     * Nine slots: the root at 0, the two frames at 1 and 2, the two included bindings at 3 and 4,
     * and four ids at 5 to 8.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    public final LinearLayout rootView;
    public final LayoutUserTripBinding userTripOne;
    public final LayoutUserTripBinding userTripTwo;
    public final LinearLayout llLastTrip;
    public final LinearLayout llTodaysTrip;
    private final FrameLayout frameOne;
    private final FrameLayout frameTwo;
    public final CustomTextView tvLastTrip;
    public final CustomTextView tvTodayTrip;

    static {
        // The include inside the container at slot 2 (frameTwo) is bound into slot 4, which
        // becomes userTripTwo. The next line does the same for frameOne, at slot 1, and slot 3,
        // which becomes userTripOne.
        includes.setIncludes(2, new String[]{"layout_user_trip"}, new int[]{4}, new int[]{R.layout.layout_user_trip});
        includes.setIncludes(1, new String[]{"layout_user_trip"}, new int[]{3}, new int[]{R.layout.layout_user_trip});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llLastTrip, 5);
        viewsWithIds.put(R.id.tvLastTrip, 6);
        viewsWithIds.put(R.id.llTodaysTrip, 7);
        viewsWithIds.put(R.id.tvTodayTrip, 8);
    }

    public LayoutBottomSheetHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.userTripOne = (LayoutUserTripBinding) bindings[3];
        // Makes userTripOne a contained binding of this one, so its rebinds are driven through
        // this binding's pass.
        setContainedBinding(this.userTripOne);
        this.userTripTwo = (LayoutUserTripBinding) bindings[4];
        setContainedBinding(this.userTripTwo);
        this.llLastTrip = (LinearLayout) bindings[5];
        this.llTodaysTrip = (LinearLayout) bindings[7];
        // frameOne reaches slot 1 through its tag rather than through viewsWithIds, and that tag
        // is cleared afterwards.
        this.frameOne = (FrameLayout) bindings[1];
        this.frameOne.setTag(null);
        this.frameTwo = (FrameLayout) bindings[2];
        this.frameTwo.setTag(null);
        this.tvLastTrip = (CustomTextView) bindings[6];
        this.tvTodayTrip = (CustomTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the children are asked, so no child's method runs while
            // this binding's lock is held.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.userTripOne.hasPendingBindings()) {
            return true;
        } else if (this.userTripTwo.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending. The children are invalidated next so
            // that the coming pass has work in each of them too.
            this.dirtyFlags = 4;
        }
        this.userTripOne.invalidateAll();
        this.userTripTwo.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, userTripOne first
        // and then userTripTwo.
        executeBindingsOn(this.userTripOne);
        executeBindingsOn(this.userTripTwo);
    }

    public static LayoutBottomSheetHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails before construction for a root with any other tag, so the included layouts are
        // never mapped.
        if ("layout/layout_bottom_sheet_home_0".equals(view.getTag())) {
            return new LayoutBottomSheetHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
