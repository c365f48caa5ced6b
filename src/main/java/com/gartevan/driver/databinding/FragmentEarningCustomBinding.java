/*
 * Gives typed access to the views of the layout tagged fragment_earning_custom, among them a date
 * selector row, several text views and a RecyclerView. bind() checks the root's tag, then the
 * constructor casts each of the twelve slots filled by mapBindings into its field, following the
 * id-to-slot table. No variables are bound; dirtyFlags alone marks pending work, set by
 * invalidateAll and cleared by executeBindings under one lock.
 */
package com.gartevan.driver.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentEarningCustomBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LinearLayout linDateSelector;
	/**
	 * The initial -1 counts as pending; invalidateAll at the end of the constructor turns it into
	 * 1.
	 */
	private long dirtyFlags = -1;
	public final RecyclerView recycler;
	public final CustomTextView tvCash;
	public final CustomTextView tvCredit;
	public final CustomTextView tvEndDate;
	public final CustomTextView tvName;
	public final CustomTextView tvOnlineTime;
	public final CustomTextView tvStartDate;
	public final CustomTextView tvTotal;
	public final CustomTextView tvTotalTrips;
	/**
	 * Typed as a plain View, so callers need a cast to reach any subclass methods.
	 */
	public final View viewHolder;
	private final RelativeLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.linDateSelector, 1);
		sViewsWithIds.put(R.id.tvStartDate, 2);
		sViewsWithIds.put(R.id.tvEndDate, 3);
		sViewsWithIds.put(R.id.tvTotal, 4);
		sViewsWithIds.put(R.id.tvName, 5);
		sViewsWithIds.put(R.id.tvCash, 6);
		sViewsWithIds.put(R.id.tvCredit, 7);
		sViewsWithIds.put(R.id.tvOnlineTime, 8);
		sViewsWithIds.put(R.id.viewHolder, 9);
		sViewsWithIds.put(R.id.tvTotalTrips, 10);
		sViewsWithIds.put(R.id.recycler, 11);
	}

	public FragmentEarningCustomBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Twelve slots: 0 for the outer RelativeLayout and 1 to 11 from the table, so
		// R.id.recycler at 11 becomes the recycler field and R.id.linDateSelector at 1 becomes the
		// date row.
		Object[] views = mapBindings(bindingComponent, root, 12, sIncludes,
				sViewsWithIds);
		this.linDateSelector = (LinearLayout) views[1];
		this.rootLayout = (RelativeLayout) views[0];
		// Clears the layout string that bind() just matched, so calling bind() on this root again
		// throws.
		this.rootLayout.setTag(null);
		this.recycler = (RecyclerView) views[11];
		this.tvCash = (CustomTextView) views[6];
		this.tvCredit = (CustomTextView) views[7];
		this.tvEndDate = (CustomTextView) views[3];
		this.tvName = (CustomTextView) views[5];
		this.tvOnlineTime = (CustomTextView) views[8];
		this.tvStartDate = (CustomTextView) views[2];
		this.tvTotal = (CustomTextView) views[4];
		this.tvTotalTrips = (CustomTextView) views[10];
		this.viewHolder = (View) views[9];
		this.setRootTag(root);
		this.invalidateAll();
	}

	public static FragmentEarningCustomBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/fragment_earning_custom_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentEarningCustomBinding(bindingComponent, view);
	}

	/**
	 * Clears the flags while holding the lock, so hasPendingBindings() and invalidateAll see a consistent value.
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
		// Returns true for any nonzero value, both the initial -1 and the 1 from invalidateAll.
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
		// Declines every variable id; nothing is stored.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
