/*
 * Gives typed access to the views of the layout tagged fragment_earning_weekly: a week spinner,
 * text views for totals, a plain View and a RecyclerView. bind() verifies the root's tag, then the
 * constructor casts each slot that mapBindings fills into its field according to the id-to-slot
 * table. With no bound variables, dirtyFlags alone records pending work between invalidateAll and
 * executeBindings.
 */
package com.gartevan.driver.databinding;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentEarningWeeklyBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Holds 0 by Java default until the constructor body writes -1.
	 */
	private long dirtyFlags;
	public final RecyclerView recycler;
	public final AppCompatSpinner spinnerWeeks;
	public final CustomTextView tvCash;
	public final CustomTextView tvCredit;
	public final CustomTextView tvName;
	public final CustomTextView tvOnlineTime;
	public final CustomTextView tvTotal;
	public final CustomTextView tvTotalTrips;
	public final View viewHolder;
	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.spinnerWeeks, 1);
		sViewsWithIds.put(R.id.tvTotal, 2);
		sViewsWithIds.put(R.id.tvName, 3);
		sViewsWithIds.put(R.id.tvCash, 4);
		sViewsWithIds.put(R.id.tvCredit, 5);
		sViewsWithIds.put(R.id.tvOnlineTime, 6);
		sViewsWithIds.put(R.id.viewHolder, 7);
		sViewsWithIds.put(R.id.tvTotalTrips, 8);
		sViewsWithIds.put(R.id.recycler, 9);
	}

	public FragmentEarningWeeklyBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// invalidateAll below replaces this -1 with 1 before the constructor returns.
		this.dirtyFlags = -1;
		// Ten slots, slot 0 being the outer LinearLayout; R.id.spinnerWeeks maps to 1, so views[1]
		// is cast to AppCompatSpinner.
		Object[] views = mapBindings(bindingComponent, root, 10, sIncludes,
				sViewsWithIds);
		this.rootLayout = (LinearLayout) views[0];
		// Clears the layout string that bind() checked, so this root cannot be bound a second
		// time.
		this.rootLayout.setTag(null);
		this.recycler = (RecyclerView) views[9];
		this.spinnerWeeks = (AppCompatSpinner) views[1];
		this.tvCash = (CustomTextView) views[4];
		this.tvCredit = (CustomTextView) views[5];
		this.tvName = (CustomTextView) views[3];
		this.tvOnlineTime = (CustomTextView) views[6];
		this.tvTotal = (CustomTextView) views[2];
		this.tvTotalTrips = (CustomTextView) views[8];
		this.viewHolder = (View) views[7];
		this.setRootTag(root);
		this.invalidateAll();
	}

	public static FragmentEarningWeeklyBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only this exact tag passes; a null tag or another layout's tag throws, with the tag
		// shown in the message.
		if (!"layout/fragment_earning_weekly_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentEarningWeeklyBinding(bindingComponent, view);
	}

	@Override
	protected void executeBindings() {
		long l;
		synchronized (this) {
			l = this.dirtyFlags;
			// Zeroed under the lock, so hasPendingBindings() then reports false until invalidateAll.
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
			// Written under the lock before requestRebind, so hasPendingBindings() already sees
			// the work as pending.
			this.dirtyFlags = 1;
		}
		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is declined and nothing is kept.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change ever marks this binding dirty.
		return false;
	}
}
