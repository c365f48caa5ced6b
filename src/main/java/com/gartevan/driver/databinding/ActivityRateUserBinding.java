/*
 * Holds typed references to the views of the activity_rate_user layout and drives the binding of
 * an included toolbar. The constructor fills every public field from the array that mapBindings
 * builds out of the two static tables, links the toolbar as a nested binding, and ends by calling
 * invalidateAll(). No variables are bound, so executeBindings() only clears the flags and runs the
 * toolbar's own bindings. The dirty flags are shared by invalidateAll(), executeBindings() and
 * hasPendingBindings(), and each reads or writes them under the instance lock.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomEditText;
import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public class ActivityRateUserBinding extends ViewDataBinding {

    /**
     * Sized for the same 16 slots passed to mapBindings. It records that the view in slot 1
     * contains an include of layout_transparent_toolbar, whose binding is stored in slot 2.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 3 through 15. Slots 0 and 1 are the two LinearLayouts, and slot 2 is
     * filled by the include table.
     */
    private static final SparseIntArray viewsWithIds;
    public final CustomButton btnSubmit;
    public final CustomEditText etComment;
    public final LayoutTransparentToolbarBinding toolbar;
    public final ImageView ivPaymentType;
    public final ImageView ivUserImage;
    public final AppCompatRatingBar rbUserRating;
    public final TextInputLayout tilComment;
    public final CustomTextView tvAmount;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvDropOffLocation;
    public final CustomTextView tvName;
    public final CustomTextView tvPaymentType;
    public final CustomTextView tvPickUpLocation;
    public final CustomTextView tvRating;
    /**
     * Slot 1 view, the parent that holds the included toolbar according to the include table.
     */
    public final LinearLayout llRoot;
    /**
     * Slot 0, the layout's outermost view. It is kept only so its tag can be reset.
     */
    private final LinearLayout llTop;
    /**
     * Starts at -1, with every bit set. invalidateAll() then sets it to 2 and executeBindings() clears it to 0, so hasPendingBindings()
     * reports pending work until the first executeBindings().
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(1, new String[] {"layout_transparent_toolbar"}, new int[] {2},
                new int[] {R.layout.layout_transparent_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivUserImage, 3);
        viewsWithIds.put(R.id.tvName, 4);
        viewsWithIds.put(R.id.tvDateTime, 5);
        viewsWithIds.put(R.id.tvPickUpLocation, 6);
        viewsWithIds.put(R.id.tvDropOffLocation, 7);
        viewsWithIds.put(R.id.ivPaymentType, 8);
        viewsWithIds.put(R.id.tvPaymentType, 9);
        viewsWithIds.put(R.id.tvAmount, 10);
        viewsWithIds.put(R.id.tvRating, 11);
        viewsWithIds.put(R.id.rbUserRating, 12);
        viewsWithIds.put(R.id.tilComment, 13);
        viewsWithIds.put(R.id.etComment, 14);
        viewsWithIds.put(R.id.btnSubmit, 15);
    }

    public ActivityRateUserBinding(DataBindingComponent bindingComponent, View view) {
        // The third argument is the local field count handed to the base class. It is 1 in the
        // classes here that include a toolbar and 0 in those that do not.
        super(bindingComponent, view, 1);
        // The casts below depend on these slot numbers. For example, R.id.btnSubmit maps to 15, so
        // bindings[15] is cast to CustomButton. If a table entry changes, the matching cast must
        // change with it.
        Object[] bindings = mapBindings(bindingComponent, view, 16, includedLayouts, viewsWithIds);
        this.btnSubmit = (CustomButton) bindings[15];
        this.etComment = (CustomEditText) bindings[14];
        this.toolbar = (LayoutTransparentToolbarBinding) bindings[2];
        // Links the toolbar to this binding as its container. executeBindings() and
        // hasPendingBindings() below also reach the toolbar directly.
        setContainedBinding(this.toolbar);
        this.ivPaymentType = (ImageView) bindings[8];
        this.ivUserImage = (ImageView) bindings[3];
        this.llRoot = (LinearLayout) bindings[1];
        // Resets the tag to null once mapBindings has located this view.
        this.llRoot.setTag(null);
        this.llTop = (LinearLayout) bindings[0];
        this.llTop.setTag(null);
        this.rbUserRating = (AppCompatRatingBar) bindings[12];
        this.tilComment = (TextInputLayout) bindings[13];
        this.tvAmount = (CustomTextView) bindings[10];
        this.tvDateTime = (CustomTextView) bindings[5];
        this.tvDropOffLocation = (CustomTextView) bindings[7];
        this.tvName = (CustomTextView) bindings[4];
        this.tvPaymentType = (CustomTextView) bindings[9];
        this.tvPickUpLocation = (CustomTextView) bindings[6];
        this.tvRating = (CustomTextView) bindings[11];
        setRootTag(view);
        // Runs last, once every field is set, because it also invalidates the toolbar field.
        invalidateAll();
    }

    public static ActivityRateUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag fails the check instead of throwing a
        // NullPointerException. A root from any other layout is rejected with a RuntimeException
        // rather than being cast into the wrong fields.
        if (!"layout/activity_rate_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRateUserBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = -1L;
        // Reading and clearing happen in one locked step. An invalidateAll() that lands before the
        // clear is consumed by this pass, and one that lands after it leaves the flags set for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the nested bindings outside the lock. This layout has no expressions of its own, so
        // this is the only work done here.
        executeBindingsOn(this.toolbar);
    }

    /**
     * True while this binding's flags are nonzero or the toolbar's hasPendingBindings() returns true. The toolbar
     * is asked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Uses bit 2 instead of 1 and also calls the toolbar's invalidateAll(), so hasPendingBindings() stays true until executeBindings() runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        // Asks the base class to schedule a binding pass rather than running executeBindings() at
        // once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification ever marks this binding dirty.
        return false;
    }
}
