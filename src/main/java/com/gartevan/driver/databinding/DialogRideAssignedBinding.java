/*
 * Gives typed access to the views of the layout tagged dialog_ride_assigned: one button, one image
 * and six text views. bind() checks the root's tag, and the constructor casts each slot that
 * mapBindings fills into its field, following the id-to-slot table. With nothing bound,
 * executeBindings only clears dirtyFlags, and hasPendingBindings reports whether invalidateAll has
 * set it again since then.
 */
package com.gartevan.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class DialogRideAssignedBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final CustomButton btnDone;
	private long dirtyFlags = -1;
	public final ImageView imageView;
	private final LinearLayout rootLayout;
	public final CustomTextView tvAmount;
	public final CustomTextView tvDateTime;
	public final CustomTextView tvDropOffLocation;
	public final CustomTextView tvName;
	public final CustomTextView tvPickUpLocation;
	public final CustomTextView tvTripId;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.imageView, 1);
		sViewsWithIds.put(R.id.tvDateTime, 2);
		sViewsWithIds.put(R.id.tvName, 3);
		sViewsWithIds.put(R.id.tvAmount, 4);
		sViewsWithIds.put(R.id.tvTripId, 5);
		sViewsWithIds.put(R.id.tvPickUpLocation, 6);
		sViewsWithIds.put(R.id.tvDropOffLocation, 7);
		sViewsWithIds.put(R.id.btnDone, 8);
	}

	public DialogRideAssignedBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Nine slots: slot 0 is the outer LinearLayout and slots 1 to 8 follow the table, so
		// R.id.btnDone at 8 becomes btnDone.
		Object[] views = mapBindings(bindingComponent, root, 9, sIncludes,
				sViewsWithIds);
		this.btnDone = (CustomButton) views[8];
		this.imageView = (ImageView) views[1];
		this.rootLayout = (LinearLayout) views[0];
		// Clears the layout tag that bind() checked, so the same root cannot pass bind() a second
		// time.
		this.rootLayout.setTag(null);
		this.tvAmount = (CustomTextView) views[4];
		this.tvDateTime = (CustomTextView) views[2];
		this.tvDropOffLocation = (CustomTextView) views[7];
		this.tvName = (CustomTextView) views[3];
		this.tvPickUpLocation = (CustomTextView) views[6];
		this.tvTripId = (CustomTextView) views[5];
		this.setRootTag(root);
		// This replaces the initial -1 flags with 1, so a fresh binding always reports pending
		// work through hasPendingBindings().
		this.invalidateAll();
	}

	public static DialogRideAssignedBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		// A null tag also fails here, because equals is called on the constant string and returns
		// false instead of throwing.
		if (!"layout/dialog_ride_assigned_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new DialogRideAssignedBinding(bindingComponent, view);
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
		// Reads under the same lock that executeBindings and invalidateAll write under.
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
		// Nothing is bindable, so every variable id is declined.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
