/*
 * Gives typed access to the views of the layout tagged fragment_earning_today: a date text,
 * several text views for totals, a plain View and a RecyclerView. bind() verifies the root's tag
 * before construction, and the constructor casts each slot filled by mapBindings into its field
 * according to the id-to-slot table. dirtyFlags is the only state, written by invalidateAll and
 * executeBindings and read by hasPendingBindings, each under the instance lock.
 */
package com.gartevan.driver.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentEarningTodayBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Zero by Java default until the constructor sets it, right after super returns.
	 */
	private long dirtyFlags;
	public final CustomTextView tvCash;
	public final CustomTextView tvCredit;
	public final CustomTextView tvDate;
	public final CustomTextView tvName;
	public final CustomTextView tvOnlineTime;
	public final CustomTextView tvTotal;
	public final CustomTextView tvTotalTrips;
	public final View viewHolder;
	public final RecyclerView recycler;
	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvDate, 1);
		sViewsWithIds.put(R.id.tvTotal, 2);
		sViewsWithIds.put(R.id.tvName, 3);
		sViewsWithIds.put(R.id.tvCash, 4);
		sViewsWithIds.put(R.id.tvCredit, 5);
		sViewsWithIds.put(R.id.tvOnlineTime, 6);
		sViewsWithIds.put(R.id.viewHolder, 7);
		sViewsWithIds.put(R.id.tvTotalTrips, 8);
		sViewsWithIds.put(R.id.recycler, 9);
	}

	public FragmentEarningTodayBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Set after super rather than at the field, but invalidateAll below overwrites it with 1
		// either way.
		this.dirtyFlags = -1;
		// Ten slots: 0 is the outer LinearLayout and 1 to 9 follow the table, so R.id.tvTotal,
		// mapped to 2, is read from views[2].
		Object[] views = mapBindings(bindingComponent, root, 10, sIncludes,
				sViewsWithIds);
		this.rootLayout = (LinearLayout) views[0];
		// The layout string that bind() matched is wiped here, so a second bind() on the same root
		// fails its tag check.
		this.rootLayout.setTag(null);
		this.recycler = (RecyclerView) views[9];
		this.tvCash = (CustomTextView) views[4];
		this.tvCredit = (CustomTextView) views[5];
		this.tvDate = (CustomTextView) views[1];
		this.tvName = (CustomTextView) views[3];
		this.tvOnlineTime = (CustomTextView) views[6];
		this.tvTotal = (CustomTextView) views[2];
		this.tvTotalTrips = (CustomTextView) views[8];
		this.viewHolder = (View) views[7];
		this.setRootTag(root);
		this.invalidateAll();
	}

	public static FragmentEarningTodayBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view from another layout, or one with no tag, fails this exact string match and
		// throws.
		if (!"layout/fragment_earning_today_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentEarningTodayBinding(bindingComponent, view);
	}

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
		// Nonzero flags, whether left from construction or set by a later invalidateAll, mean
		// pending.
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
