package com.gartevan.driver.resources;

import com.gartevan.driver.R;

/**
 * Attribute sets that widgets read with obtainStyledAttributes.
 */
public final class AttrIds {
    /** ColorSeekBar's attributes, indexed 0 alphaBarPosition to 9 thumbHeight (R.styleable.ColorSeekBar_*). */
    public static final int[] ColorSeekBar = R.styleable.ColorSeekBar;

    private AttrIds() {
    }
}
