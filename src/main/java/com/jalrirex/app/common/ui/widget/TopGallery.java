/*
 * A Gallery that turns every fling into a single D-pad key press, so one swipe moves by exactly
 * one item whatever its speed. A finger that ends further right than it started sends DPAD_LEFT,
 * which shows the previous item. A leftward drag sends DPAD_RIGHT.
 */
package com.jalrirex.app.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery for top banners: a fling moves by one item only.
 */
@SuppressWarnings("deprecation")
public class TopGallery extends Gallery {

    public TopGallery(Context context) {
        super(context);
    }

    public TopGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is ignored and only the start and end x decide the direction. Equal x values
        // count as a leftward drag and send DPAD_RIGHT.
        int keyCode = e2.getX() > e1.getX() ? KEYCODE_DPAD_LEFT : KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }

    private static final int KEYCODE_DPAD_LEFT = android.view.KeyEvent.KEYCODE_DPAD_LEFT;
    private static final int KEYCODE_DPAD_RIGHT = android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
}
