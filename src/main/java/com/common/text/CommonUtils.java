/*
 * Two static helpers: one converts density-independent pixels to screen pixels using the
 * activity's display metrics, and the other looks up the file path behind a content URI through
 * the media store's DATA column.
 */
package com.common.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

public class CommonUtils {
    public static String defaultCode = "9";

    /**
     * The float from applyDimension is truncated, not rounded: at density 2.625, 10dp gives 26.25
     * and returns 26.
     */
    public static int dpToPx(Activity activity, float dp) {
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Queries only the DATA column and returns its value from the first row.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String res = null;
        // Returns null when the resolver gives no cursor or an empty one.
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }
}
