/*
 * Gives typed access to the layout_bottom_sheet_date_picker layout: a close icon, start and end
 * date texts, a TabLayout with a ViewPager, a CalendarView and an okay button. The constructor
 * uses the static id table to have mapBindings fill an eight-slot array, casts each slot into a
 * field, tags the root and marks a bind pass pending. Nothing is bound to variables, so
 * executeBindings only clears that pending mark.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

/**
 * Typed references for the date picker bottom sheet. As in the other bottom sheets, rootView is
 * public.
 */
public class LayoutBottomSheetDatePickerBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 follow the layout order, from ivClose at 1 to btnOkay at 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final CustomButton btnOkay;
    public final CalendarView calendarView;
    public final ImageView ivClose;
    public final RelativeLayout rootView;
    public final TabLayout tabDatePicker;
    public final CustomTextView tvEndDate;
    public final CustomTextView tvStartDate;
    public final ViewPager viewPagerDatePicker;

    static {
        viewsWithIds.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.tvStartDate, 2);
        viewsWithIds.put(R.id.tvEndDate, 3);
        viewsWithIds.put(R.id.tabDatePicker, 4);
        viewsWithIds.put(R.id.viewPagerDatePicker, 5);
        viewsWithIds.put(R.id.calendarView, 6);
        viewsWithIds.put(R.id.btnOkay, 7);
    }

    public LayoutBottomSheetDatePickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus seven ids. For example, R.id.calendarView maps to 6, so
        // bindings[6] becomes calendarView.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.btnOkay = (CustomButton) bindings[7];
        this.calendarView = (CalendarView) bindings[6];
        this.ivClose = (ImageView) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root; setRootTag below then stores this binding on it.
        this.rootView.setTag(null);
        this.tabDatePicker = (TabLayout) bindings[4];
        this.tvEndDate = (CustomTextView) bindings[3];
        this.tvStartDate = (CustomTextView) bindings[2];
        this.viewPagerDatePicker = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            // A nonzero flag means a pass is still due; it starts at -1 and becomes 1 after
            // invalidateAll.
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
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static LayoutBottomSheetDatePickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The exact tag string must match, or construction is refused with the tag shown in the
        // message.
        if ("layout/layout_bottom_sheet_date_picker_0".equals(view.getTag())) {
            return new LayoutBottomSheetDatePickerBinding(bindingComponent, view);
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
