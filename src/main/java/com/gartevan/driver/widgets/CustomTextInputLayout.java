package com.gartevan.driver.widgets;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class CustomTextInputLayout extends TextInputLayout {
    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        if (enabled) {
            try {
                // Reads the private field b by reflection and, when it holds a TextView,
                // right-aligns that view across the full width. Any failure is only printed.
                Field field = TextInputLayout.class.getDeclaredField("b");
                field.setAccessible(true);
                TextView mErrorView = (TextView) field.get(this);
                if (mErrorView != null) {
                    mErrorView.setGravity(Gravity.RIGHT);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.END;
                    mErrorView.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
