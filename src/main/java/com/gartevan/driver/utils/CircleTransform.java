/*
 * A Glide bitmap transformation that center-crops an image to a square and paints it as an
 * anti-aliased circle on an ARGB_8888 bitmap. It reuses a bitmap from Glide's pool when one is
 * available. Every instance compares equal and writes the same cache key, so Glide treats any two
 * of them as one transformation.
 */
package com.gartevan.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation
{

	public CircleTransform(Context context) {
        super();
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }


    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side of the square is the shorter edge, and the offsets center it; for example,
        // 200x120 gives size 120, x 40 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Falls back to a fresh bitmap of the same size when the pool has none to offer.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the circle with pixels from the square crop, and CLAMP repeats edge
        // pixels if drawing reaches past it.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Center and radius are both half the side, so the circle touches all four edges; a size
        // of 120 gives r = 60.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Keys on the class name alone, matching equals and hashCode below, so the cache key
        // changes only if the class is renamed.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
