/*
 * Gives typed access to the fragment_vr2 layout: two ImageViews, a RecyclerView, model and year
 * CustomEditText fields, two ColorSeekBar controls and a next button. The static table fixes each
 * id's slot. The constructor casts those slots from the array mapBindings fills, then tags the
 * root and marks a bind pass pending. executeBindings only resets the pending mark, because the
 * layout binds no variables or observable fields.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomEditText;
import com.gartevan.driver.R;
import com.gartevan.driver.widgets.ColorSeekBar;

public class FragmentVr2Binding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Slots run from 1 to 8 in the order listed below. The constructor's casts depend on these
     * exact numbers, so changing one means changing both places.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final CustomButton btnNext;
    public final ColorSeekBar cpBodyColor;
    public final ColorSeekBar cpInteriorColor;
    public final CustomEditText etModel;
    public final CustomEditText etYear;
    public final ImageView ivCarImage;
    public final ImageView ivUploadImage;
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    static {
        viewsWithIds.put(R.id.ivCarImage, 1);
        viewsWithIds.put(R.id.ivUploadImage, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.etModel, 4);
        viewsWithIds.put(R.id.etYear, 5);
        viewsWithIds.put(R.id.cpBodyColor, 6);
        viewsWithIds.put(R.id.cpInteriorColor, 7);
        viewsWithIds.put(R.id.btnNext, 8);
    }

    public FragmentVr2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 9 covers the root plus eight ids. If no view carries one of these ids, its slot
        // stays null and so does the matching field.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.btnNext = (CustomButton) bindings[8];
        // cpBodyColor at slot 6 and cpInteriorColor at slot 7 are both ColorSeekBar, so swapping
        // their slots would still cast cleanly but bind each field to the other view.
        this.cpBodyColor = (ColorSeekBar) bindings[6];
        this.cpInteriorColor = (ColorSeekBar) bindings[7];
        this.etModel = (CustomEditText) bindings[4];
        this.etYear = (CustomEditText) bindings[5];
        this.ivCarImage = (ImageView) bindings[1];
        this.ivUploadImage = (ImageView) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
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
            // Resetting to 0 under the lock ends the pending state; a later invalidateAll raises
            // it again.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentVr2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match exactly; otherwise the RuntimeException reports the tag actually
        // found.
        if ("layout/fragment_vr2_0".equals(view.getTag())) {
            return new FragmentVr2Binding(bindingComponent, view);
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
