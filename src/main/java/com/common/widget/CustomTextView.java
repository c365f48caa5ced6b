/*
 * The font is applied after the AppCompat text view's own setup. Only the (Context, AttributeSet)
 * constructor used by layout inflation is declared.
 */
package com.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.common.text.FontManager;

/**
 * TextView whose typeface is the asset font named by its layout's app:fontFamily, when it has one.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance().applyCustomFont(this, attrs);
    }
}
