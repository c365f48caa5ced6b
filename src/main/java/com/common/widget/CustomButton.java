/*
 * The font lookup runs after super, so it comes after the typeface the AppCompat button style
 * sets. Only the constructor used by layout inflation exists.
 */
package com.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.common.text.FontManager;

/**
 * Button whose typeface is the asset font named by its layout's app:fontFamily, when it has one.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance().applyCustomFont(this, attrs);
    }
}
