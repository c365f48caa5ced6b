/*
 * Gives typed access to the fragment_wallet_holder layout: a driver status text, an availability
 * switch, and a TabLayout above a ViewPager. The constructor fills a five-slot array by walking
 * the view tree once with the static id table and casts each slot into a field. It then tags the
 * root and marks a pass pending. bind refuses any root whose tag names another layout.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentWalletHolderBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slot numbers belong to this class alone. sw_availability is slot 2 here because it is listed
     * second in this table.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final RelativeLayout rootView;
    public final SwitchCompat swAvailability;
    public final TabLayout tabsWallet;
    public final CustomTextView tvDriverStatus;
    public final ViewPager vpWallet;

    static {
        viewsWithIds.put(R.id.tvDriverStatus, 1);
        viewsWithIds.put(R.id.sw_availability, 2);
        viewsWithIds.put(R.id.tabsWallet, 3);
        viewsWithIds.put(R.id.vpWallet, 4);
    }

    public FragmentWalletHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus four ids. For example, vpWallet's id maps to 4, so
        // bindings[4] becomes the ViewPager.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root view once the array is filled.
        this.rootView.setTag(null);
        this.swAvailability = (SwitchCompat) bindings[2];
        this.tabsWallet = (TabLayout) bindings[3];
        this.tvDriverStatus = (CustomTextView) bindings[1];
        this.vpWallet = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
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
        // Asks for executeBindings on a later pass; until it runs, hasPendingBindings returns
        // true.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentWalletHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here before any cast is tried.
        if ("layout/fragment_wallet_holder_0".equals(view.getTag())) {
            return new FragmentWalletHolderBinding(bindingComponent, view);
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
