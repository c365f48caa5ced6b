/*
 * Wraps an inflated main screen made of a root layout, a frame layout and a bottom navigation
 * view, each found once through mapBindings. It has no included layouts and binds no variables.
 * Its rebind cycle therefore only sets and clears a dirty flag.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gartevan.driver.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final FrameLayout frame;
    private final LinearLayout rootLayout;
    public final BottomNavigationView navigation;

    static {
        // There are no included layouts, so mapBindings gets null and only the id map guides it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutNavigationScreen, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 where the screens with an included binding pass 1.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the frame with id frameLayoutNavigationScreen, and 2 the
        // navigation view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.frame = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its binding tag, which is cleared now that the field holds
        // it.
        this.rootLayout.setTag(null);
        this.navigation = (BottomNavigationView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With nothing nested, the only work is this flag and the scheduled rebind. The value
            // 1 is enough because hasPendingBindings only tests for nonzero.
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
        // There are no contained bindings, so the flag alone decides.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass, and no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
