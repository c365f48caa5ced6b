/*
 * Gives typed access to the views of the layout tagged fragment_home and to two included layouts,
 * each with its own binding. The include table places map_layout's binding in slot 2 and
 * layout_bottom_sheet_home's binding in slot 3. The constructor links both to this binding, and
 * executeBindings, hasPendingBindings and invalidateAll pass through to them after handling this
 * binding's own dirtyFlags.
 */
package com.gartevan.driver.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentHomeBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LayoutBottomSheetHomeBinding bottomSheet;
	public final ImageView currentLocation;
	private final CoordinatorLayout coordinator;
	private final FrameLayout frame;
	public final SwitchCompat availabilitySwitch;
	public final CustomTextView driverStatusText;
	private final MapLayoutBinding mapLayout;
	private long dirtyFlags = -1;

	static {
		// Seven slots in all. Each setIncludes call names the parent slot first: map_layout sits
		// inside slot 1, the FrameLayout, and the bottom sheet sits inside slot 0, the
		// CoordinatorLayout.
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(1, new String[] { "map_layout" }, new int[] { 2 },
				new int[] { R.layout.map_layout });
		sIncludes.setIncludes(0, new String[] { "layout_bottom_sheet_home" },
				new int[] { 3 },
				new int[] { R.layout.layout_bottom_sheet_home });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvDriverStatus, 4);
		sViewsWithIds.put(R.id.sw_availability, 5);
		sViewsWithIds.put(R.id.ivCurrentLoc, 6);
	}

	public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		// Fills slots 0 to 6: 0 and 1 are the two containers, 2 and 3 are the included bindings,
		// and 4 to 6 come from the id table.
		Object[] views = mapBindings(bindingComponent, root, 7, sIncludes,
				sViewsWithIds);
		this.bottomSheet = (LayoutBottomSheetHomeBinding) views[3];
		// The included bindings are taken from slots 3 and 2 and passed to setContainedBinding() right after each
		// cast.
		this.setContainedBinding(this.bottomSheet);
		this.currentLocation = (ImageView) views[6];
		this.coordinator = (CoordinatorLayout) views[0];
		this.coordinator.setTag(null);
		this.frame = (FrameLayout) views[1];
		this.frame.setTag(null);
		this.mapLayout = (MapLayoutBinding) views[2];
		this.setContainedBinding(this.mapLayout);
		this.availabilitySwitch = (SwitchCompat) views[5];
		this.driverStatusText = (CustomTextView) views[4];
		this.setRootTag(root);
		// Must come after mapLayout and bottomSheet are assigned, because invalidateAll calls into
		// both and would throw on a null field.
		this.invalidateAll();
	}

	public static FragmentHomeBinding bind(View view,
			android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/fragment_home_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHomeBinding(bindingComponent, view);
	}

	@Override
	protected void executeBindings() {
		long l;
		synchronized (this) {
			l = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Once this binding's own flags are cleared, each included binding runs its pending work,
		// the map layout first.
		this.executeBindingsOn(this.mapLayout);
		this.executeBindingsOn(this.bottomSheet);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// Checked outside the lock: even with dirtyFlags at 0, pending work in either include
		// makes this return true.
		if (this.mapLayout.hasPendingBindings()
				|| this.bottomSheet.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	public void invalidateAll() {
		synchronized (this) {
			// Uses 2, not 1. Every nonzero value counts as pending in hasPendingBindings().
			this.dirtyFlags = 2;
		}
		// Marks both included bindings too, so hasPendingBindings() reports pending through them as well.
		this.mapLayout.invalidateAll();
		this.bottomSheet.invalidateAll();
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
