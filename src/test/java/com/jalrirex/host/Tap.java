package com.jalrirex.host;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A user's tap: a touch down and up at the centre of a view shown on screen, given to its window's
 * root as the screen gives it, so that whatever lies over the view takes it instead.
 */
public final class Tap {

    private Tap() {
    }

    public static void centre(View view) {
        Seen.assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
