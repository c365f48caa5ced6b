/*
 * Gives typed access to the single button of the layout tagged dialog_thank_you, after bind()
 * confirms that tag on the root. mapBindings fills two slots, the outer layout and the button, and
 * dirtyFlags alone tracks pending work between invalidateAll and executeBindings.
 */
package com.gartevan.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.gartevan.driver.R;

public class DialogThankYouBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final CustomButton btnDone;
	private long dirtyFlags = -1;
	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btnDone, 1);
	}

	public DialogThankYouBinding(
			android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Two slots: 0 for the outer LinearLayout and 1 for R.id.btnDone, as mapped above.
		Object[] views = mapBindings(bindingComponent, root, 2, sIncludes,
				sViewsWithIds);
		this.btnDone = (CustomButton) views[1];
		this.rootLayout = (LinearLayout) views[0];
		// Removes the layout string that bind() matched, so binding this root again throws.
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	public static DialogThankYouBinding bind(
			View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/dialog_thank_you_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new DialogThankYouBinding(bindingComponent, view);
	}

	/**
	 * Zeroes the flags under the lock. After this, hasPendingBindings() stays false until invalidateAll.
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
			// Sets the flag before asking for a rebind, so hasPendingBindings() already reports
			// true by the time requestRebind runs.
			this.dirtyFlags = 1;
		}
		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Stores nothing and returns false for every id.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
