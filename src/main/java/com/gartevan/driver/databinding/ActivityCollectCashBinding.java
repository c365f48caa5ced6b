/*
 * Gives typed access to the views of the layout tagged activity_collect_cash, after bind() has
 * checked that tag on the root. The static table maps five view ids to array slots, mapBindings
 * fills those slots from the view tree, and the constructor casts each slot into its field. No
 * variables are bound, so the only state is dirtyFlags: invalidateAll sets it, executeBindings
 * zeroes it and hasPendingBindings reads it, all under the same lock.
 */
package com.gartevan.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityCollectCashBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final CustomButton btnCollect;
	/**
	 * Starts at -1, which already counts as pending; the constructor's invalidateAll replaces it
	 * with 1.
	 */
	private long dirtyFlags = -1;
	public final CustomTextView tvFee;
	public final CustomTextView tvServiceTax;
	public final CustomTextView tvTotal;
	public final CustomTextView tvTripFare;
	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvTripFare, 1);
		sViewsWithIds.put(R.id.tvFee, 2);
		sViewsWithIds.put(R.id.tvServiceTax, 3);
		sViewsWithIds.put(R.id.tvTotal, 4);
		sViewsWithIds.put(R.id.btnCollect, 5);
	}

	public ActivityCollectCashBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Six slots: 0 for the outer layout and 1 to 5 as mapped above, so tvTotal, mapped to 4,
		// is read from views[4].
		Object[] views = mapBindings(bindingComponent, root, 6, sIncludes,
				sViewsWithIds);
		this.btnCollect = (CustomButton) views[5];
		this.rootLayout = (LinearLayout) views[0];
		// The root's plain tag held the layout string that bind() matched; clearing it means a
		// second bind() on the same view throws.
		this.rootLayout.setTag(null);
		this.tvFee = (CustomTextView) views[2];
		this.tvServiceTax = (CustomTextView) views[3];
		this.tvTotal = (CustomTextView) views[4];
		this.tvTripFare = (CustomTextView) views[1];
		this.setRootTag(root);
		this.invalidateAll();
	}

	public static ActivityCollectCashBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/activity_collect_cash_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCollectCashBinding(bindingComponent, view);
	}

	/**
	 * Takes and zeroes the flags under the lock, so hasPendingBindings() reports false until invalidateAll runs again.
	 */
	@Override
	protected void executeBindings() {
		long l;
		synchronized (this) {
			l = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		this.requestRebind();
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
