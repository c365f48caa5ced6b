/*
 * A TextInputLayout that, each time its error line is switched on, finds the internal error
 * TextView and lays it out across the full width with its text on the right. Turning errors off
 * goes through the superclass unchanged.
 */
package com.gartevan.driver.widgets;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class CustomTextInputLayout extends TextInputLayout {
    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // The superclass runs first so its own enable step has finished before the error view is
        // looked up.
        super.setErrorEnabled(enabled);
        if (enabled) {
            try {
                // Reads the private error view (design 28 keeps it in indicatorViewController) by reflection and, when it holds a TextView,
                // right-aligns that view across the full width. Any failure is only printed.
                Field field = TextInputLayout.class.getDeclaredField("indicatorViewController");
                field.setAccessible(true);
                Object indicators = field.get(this);
                // Looks up the field on the runtime class of the helper object, not on a fixed
                // type.
                Field errorField = indicators.getClass().getDeclaredField("errorView");
                errorField.setAccessible(true);
                TextView mErrorView = (TextView) errorField.get(indicators);
                // The view can be null, and then nothing is changed.
                if (mErrorView != null) {
                    mErrorView.setGravity(Gravity.RIGHT);
                    // Replaces any existing layout params entirely rather than editing them.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.END;
                    mErrorView.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
