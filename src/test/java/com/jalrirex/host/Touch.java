package com.jalrirex.host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's tap: a touch at the centre of a view as it lies in its window, dispatched to the
 * window's root, so that it reaches the view only when nothing covers it there.
 */
public final class Touch {

    private Touch() {
    }

    public static void centre(View view) {
        Seen.assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // a list runs its item click once the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }
}
