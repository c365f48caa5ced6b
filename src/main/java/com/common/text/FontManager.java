/*
 * Process-wide singleton that loads typefaces from assets, caches them by asset path, and applies
 * to a TextView the font named by the customFont fontFamily attribute in its layout XML.
 * applyCustomFont goes through loadTypeface, so repeated uses of one font reuse the cached
 * Typeface.
 */
package com.common.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common.R;

import java.util.HashMap;

public class FontManager {
    private static FontManager instance;

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    private HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * A failed load is rethrown as a RuntimeException naming the asset path, and nothing is
     * cached, so the next call tries again.
     */
    public Typeface loadTypeface(Context context, String fontName) throws RuntimeException {
        Typeface t = cache.get(fontName);
        if (t == null) {
            try {
                t = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException e) {
                throw new RuntimeException("Font assets/" + fontName + " cannot be loaded");
            }
            cache.put(fontName, t);
        }
        return t;
    }

    public void applyCustomFont(TextView view, AttributeSet attrs){
        // Views built in code with null attrs keep their current typeface.
        if (attrs == null) return;
        Context context = view.getContext();

        // extract font name from layout XML
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.customFont, 0, 0);
        String fontName = array.getString(R.styleable.customFont_fontFamily);
        if (!TextUtils.isEmpty(fontName)) {
            Typeface font = loadTypeface(context, fontName);
            if (font!=null) view.setTypeface(font);
        }
        array.recycle();
    }
}
