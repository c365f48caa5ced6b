/*
 * Gives typed access to the fragment_wallet layout: a date row with previous and next ImageViews,
 * a main LinearLayout, and CustomTextView fields for cash, deposit, hours, trip, fare, tax and
 * total values. The cash, deposit and total values each use separate Currency, Rs and Paisa views.
 * The constructor relies on the static table to place each of the eighteen ids in its own slot of
 * a nineteen-slot array filled by mapBindings, and casts each slot into a field. Only the
 * pending-pass flag changes afterwards, because no variables are bound.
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

public class FragmentWalletBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 18 follow the layout order, from ivPrevious at 1 to tvTotalPaisa at 18.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final LinearLayout llMain;
    private final LinearLayout rootView;
    public final CustomTextView tvCashCurrency;
    public final CustomTextView tvCashPaisa;
    public final CustomTextView tvCashRs;
    public final CustomTextView tvCityCabFree;
    public final CustomTextView tvCompletedTrip;
    public final CustomTextView tvDate;
    public final CustomTextView tvDepositCurrency;
    public final CustomTextView tvDepositPaisa;
    public final CustomTextView tvDepositRs;
    public final CustomTextView tvHours;
    public final CustomTextView tvServiceTax;
    public final CustomTextView tvTotalCurrancy;
    public final CustomTextView tvTotalPaisa;
    public final CustomTextView tvTotalRs;
    public final CustomTextView tvTripFare;

    static {
        viewsWithIds.put(R.id.ivPrevious, 1);
        viewsWithIds.put(R.id.tvDate, 2);
        viewsWithIds.put(R.id.ivNext, 3);
        viewsWithIds.put(R.id.llMain, 4);
        viewsWithIds.put(R.id.tvCashCurrency, 5);
        viewsWithIds.put(R.id.tvCashRs, 6);
        viewsWithIds.put(R.id.tvCashPaisa, 7);
        viewsWithIds.put(R.id.tvDepositCurrency, 8);
        viewsWithIds.put(R.id.tvDepositRs, 9);
        viewsWithIds.put(R.id.tvDepositPaisa, 10);
        viewsWithIds.put(R.id.tvHours, 11);
        viewsWithIds.put(R.id.tvCompletedTrip, 12);
        viewsWithIds.put(R.id.tvTripFare, 13);
        viewsWithIds.put(R.id.tvCityCabFree, 14);
        viewsWithIds.put(R.id.tvServiceTax, 15);
        viewsWithIds.put(R.id.tvTotalCurrancy, 16);
        viewsWithIds.put(R.id.tvTotalRs, 17);
        viewsWithIds.put(R.id.tvTotalPaisa, 18);
    }

    public FragmentWalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 19 is the root plus eighteen ids. For example, tvTotalPaisa's id maps to 18, so
        // bindings[18] is cast into tvTotalPaisa.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.ivNext = (ImageView) bindings[3];
        this.ivPrevious = (ImageView) bindings[1];
        // llMain is a named inner LinearLayout, separate from rootView at slot 0, though both are
        // LinearLayout.
        this.llMain = (LinearLayout) bindings[4];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvCashCurrency = (CustomTextView) bindings[5];
        this.tvCashPaisa = (CustomTextView) bindings[7];
        this.tvCashRs = (CustomTextView) bindings[6];
        this.tvCityCabFree = (CustomTextView) bindings[14];
        this.tvCompletedTrip = (CustomTextView) bindings[12];
        this.tvDate = (CustomTextView) bindings[2];
        this.tvDepositCurrency = (CustomTextView) bindings[8];
        // The fields are not assigned in slot order, which does no harm: each cast uses the slot
        // from the table, not the position of this line.
        this.tvHours = (CustomTextView) bindings[11];
        this.tvDepositPaisa = (CustomTextView) bindings[10];
        this.tvDepositRs = (CustomTextView) bindings[9];
        this.tvServiceTax = (CustomTextView) bindings[15];
        this.tvTotalCurrancy = (CustomTextView) bindings[16];
        this.tvTotalPaisa = (CustomTextView) bindings[18];
        this.tvTotalRs = (CustomTextView) bindings[17];
        this.tvTripFare = (CustomTextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            // Any nonzero flag, including the starting -1, counts as a pending pass.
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
        // The flag is set before the rebind is requested, so a pass that starts at once already
        // sees the pending state.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentWalletBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but this exact tag string, a null tag included, ends in the RuntimeException
        // below.
        if ("layout/fragment_wallet_0".equals(view.getTag())) {
            return new FragmentWalletBinding(bindingComponent, view);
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
