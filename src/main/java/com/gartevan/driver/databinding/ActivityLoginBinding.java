/*
 * Holds the views of an inflated login screen: email and password inputs inside their input
 * layouts, an icon beside each input, a submit button, and a toolbar included directly in the
 * root. The constructor resolves every view once through mapBindings and attaches the toolbar
 * binding as a child. The rebind methods keep one dirty flag and pass their work on to that child.
 * No variables are bound, so this class writes nothing into the views.
 */
package com.gartevan.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.widget.CustomButton;
import com.common.widget.CustomEditText;
import com.gartevan.driver.R;
import com.gartevan.driver.widgets.CustomTextInputLayout;

public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    public final CustomButton go;
    public final CustomEditText email;
    public final CustomEditText password;
    public final LayoutTransparentToolbarBinding includedToolbar;
    public final ImageView emailIcon;
    public final ImageView passwordIcon;
    private final LinearLayout rootLayout;
    public final CustomTextInputLayout emailLayout;
    public final CustomTextInputLayout passwordLayout;

    static {
        // Nine slots: 0 is the root, 1 the toolbar binding, and 2 to 8 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Unlike the screens that nest the toolbar in a content layout, here it sits in the root
        // at slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_transparent_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_transparent_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmail, 2);
        sViewsWithIds.put(R.id.tilEmail, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
        sViewsWithIds.put(R.id.ivPassword, 5);
        sViewsWithIds.put(R.id.tilPassword, 6);
        sViewsWithIds.put(R.id.etPassword, 7);
        sViewsWithIds.put(R.id.btnGo, 8);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // btnGo was mapped to slot 8 above, so that index holds the button.
        this.go = (CustomButton) bindings[8];
        this.email = (CustomEditText) bindings[4];
        this.password = (CustomEditText) bindings[7];
        // The included toolbar arrives as its own binding object rather than as a View.
        this.includedToolbar = (LayoutTransparentToolbarBinding) bindings[1];
        setContainedBinding(this.includedToolbar);
        this.emailIcon = (ImageView) bindings[2];
        this.passwordIcon = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found through a binding tag, so only its tag is cleared, and the
        // id-mapped views are left as they are.
        this.rootLayout.setTag(null);
        this.emailLayout = (CustomTextInputLayout) bindings[3];
        this.passwordLayout = (CustomTextInputLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks the tag before constructing, so a binding is never built over another layout's
        // views.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Takes the lock shared with executeBindings and hasPendingBindings, so the flag is
            // read and written consistently across threads.
            mDirtyFlags = 2;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the toolbar binding has work left.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before executing the child means an invalidate during the pass leaves the
            // flag set for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
