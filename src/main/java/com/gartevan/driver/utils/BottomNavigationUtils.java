/*
 * Makes each item of a BottomNavigationView show only a centered icon that fills the item's
 * height, with its label hidden. It first forces the menu view's label mode through reflection,
 * then walks the item views and changes their icon and label children directly.
 */
package com.gartevan.driver.utils;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class BottomNavigationUtils {

    /**
     * Turns off shifting by setting the private labelVisibilityMode field to LABEL_VISIBILITY_UNLABELED through reflection. If that
     * field is absent, the loop below never runs, the error is only logged and the items keep
     * their default layout.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the menu view is the navigation view's first child; any other child type makes
        // this cast throw, and that exception is not caught here.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("labelVisibilityMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setInt(menuView, LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
            // Resets only the accessibility flag on this Field object; the value written above
            // stays in place.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // Relies on the item layout keeping the icon at child 0 and the label container at
                // child 1.
                AppCompatImageView iconView = (AppCompatImageView) item.getChildAt(0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iconView.setLayoutParams(layoutParams);
                // Hides the label child, so icons sit alone in the item.
                item.getChildAt(1).setVisibility(View.GONE);
                item.setShifting(false);
                // Re-applies the menu item's current checked state to the item view after the
                // layout changes above.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
        }
    }
}
