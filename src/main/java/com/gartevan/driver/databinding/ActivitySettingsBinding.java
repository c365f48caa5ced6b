/*
 * Binds the activity_settings layout, whose only mapped pieces are two LinearLayouts and an
 * included toolbar. There is no id table, so all 3 slots come from tagged views and the include.
 * Construction links the toolbar and invalidates. A binding pass clears the flags and forwards to
 * the toolbar.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.gartevan.driver.R;

public class ActivitySettingsBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final LayoutTransparentToolbarBinding toolbar;
    private final LinearLayout llSettingsBottom;
    private final LinearLayout llSettingsTop;
    private long dirtyFlags = -1L;

    static {
        // Three slots: the root is 0, the LinearLayout holding the include is 1, and the toolbar
        // binding is 2.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        // Null because no view here is mapped by id.
        viewsWithIds = null;
    }

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // Slots 0 and 1 are the two LinearLayouts and slot 2 is the toolbar binding.
        Object[] bindings = mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);
        this.llSettingsBottom = (LinearLayout) bindings[1];
        // Resets the tag on both LinearLayouts after mapping.
        this.llSettingsBottom.setTag(null);
        this.llSettingsTop = (LinearLayout) bindings[0];
        this.llSettingsTop.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Reads and clears the flags together under the lock.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // All remaining work belongs to the toolbar.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets flag 2, invalidates the toolbar as well, and then schedules a rebind, so both report
     * pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never marks the binding dirty, since nothing is observed.
        return false;
    }
}
