/*
 * Sets the font once the AppCompat edit text is fully built. Only the constructor used by layout
 * inflation is declared, so code must pass attributes too.
 */
package com.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.common.text.FontManager;

/**
 * EditText whose typeface is the asset font named by its layout's app:fontFamily, when it has one.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance().applyCustomFont(this, attrs);
    }
}
