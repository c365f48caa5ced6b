/*
 * Gives typed access to the views of the layout tagged fragment_my_profile: two images, an
 * availability switch and eleven text views. bind() checks the root's tag before construction, and
 * the constructor casts each of the fourteen slots filled by mapBindings into a field according to
 * the id-to-slot table, where field names differ from the ids. No variables are bound, so
 * dirtyFlags is the only state, written by invalidateAll and executeBindings and read by
 * hasPendingBindings under the instance lock.
 */
package com.gartevan.driver.databinding;

import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class FragmentMyProfileBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView carImage;
    public final ImageView userImage;
    public final CustomTextView aboutText;
    public final SwitchCompat availabilitySwitch;
    public final CustomTextView carNameText;
    public final CustomTextView documentsText;
    public final CustomTextView driverStatusText;
    public final CustomTextView helpText;
    public final CustomTextView nameText;
    public final CustomTextView plateNumberText;
    public final CustomTextView settingsText;
    public final CustomTextView signOutText;
    public final CustomTextView tripHistoryText;
    private final LinearLayout rootLayout;
    /**
     * Zero by Java default until the constructor writes -1, just after super returns.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDriverStatus, 1);
        sViewsWithIds.put(R.id.sw_availability, 2);
        // Ids and fields are paired only by slot number: R.id.ivUserImage takes slot 3, which the
        // constructor casts into userImage, so reordering this table without the casts mixes up
        // fields or throws ClassCastException.
        sViewsWithIds.put(R.id.ivUserImage, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.ivCarImage, 5);
        sViewsWithIds.put(R.id.tvCarName, 6);
        sViewsWithIds.put(R.id.tvPlateNumber, 7);
        sViewsWithIds.put(R.id.tvTripHistory, 8);
        sViewsWithIds.put(R.id.tvHelp, 9);
        sViewsWithIds.put(R.id.tvDocuments, 10);
        sViewsWithIds.put(R.id.tvSettings, 11);
        sViewsWithIds.put(R.id.tvAbout, 12);
        sViewsWithIds.put(R.id.tvSignOut, 13);
    }

    public FragmentMyProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 counts as pending in hasPendingBindings(), but invalidateAll below sets 1 before the constructor returns.
        this.dirtyFlags = -1L;
        // Fourteen slots: 0 for the outer LinearLayout and 1 to 13 as mapped above.
        Object[] views = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.carImage = (ImageView) views[5];
        this.userImage = (ImageView) views[3];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the layout string that bind() matched, so a second bind() on this root throws.
        this.rootLayout.setTag(null);
        this.availabilitySwitch = (SwitchCompat) views[2];
        this.aboutText = (CustomTextView) views[12];
        this.carNameText = (CustomTextView) views[6];
        this.documentsText = (CustomTextView) views[10];
        this.driverStatusText = (CustomTextView) views[1];
        this.helpText = (CustomTextView) views[9];
        this.nameText = (CustomTextView) views[4];
        this.plateNumberText = (CustomTextView) views[7];
        this.settingsText = (CustomTextView) views[11];
        this.signOutText = (CustomTextView) views[13];
        this.tripHistoryText = (CustomTextView) views[8];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FragmentMyProfileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only this exact tag builds a binding; anything else, null included, falls through to the
        // exception.
        if ("layout/fragment_my_profile_0".equals(view.getTag())) {
            return new FragmentMyProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step, so an invalidateAll racing with this is not
        // lost between the read and the reset.
        synchronized (this) {
            long l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending, including the initial -1 and the 1 set by
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the flag is set, so hasPendingBindings() reports true while the rebind is
        // pending.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is declined and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }
}
