/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, it neither intercepts
 * nor handles touch events. Page changes made from code are not blocked.
 */
package com.gartevan.driver.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when paging is off the ViewPager never sees the event and children
        // keep the gesture.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        // Takes effect from the next touch event; a drag already in progress is not reset.
        this.pagingEnabled = enabled;
    }
}
