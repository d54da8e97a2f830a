package com.jalrirex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * What a user sees of a view: the screen tests check that a job's content is shown, has a size
 * and lies inside its window, so that a layout that hides or squeezes it fails the test. png()
 * writes a window's picture under target/screens-test to look at.
 */
public final class Seen {

    private Seen() {
    }

    public static void assertShown(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view + " " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        Rect visible = new Rect();
        assertTrue("outside the window: " + view,
                view.getGlobalVisibleRect(visible) && Rect.intersects(window, visible));
    }

    /** The view showing the text that lies on screen (a list may hold it in rows off screen too). */
    public static View assertTextShown(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getGlobalVisibleRect(new Rect())) {
                assertShown(view);
                return view;
            }
        }
        throw new AssertionError("no view on screen shows " + text);
    }

    /**
     * A user's tap at the view's centre (assertReaches: a cover drawn over it fails), given to its
     * window as a touch down and up.
     */
    public static void tap(View view) {
        assertReaches(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * The host draws no frames: a pager's smooth scroll to its current page runs as a display's frames
     * run it. The page and its place are read at each frame, as the app may move the pager on or lay
     * it out again meanwhile.
     */
    public static void scrollEnds(android.support.v4.view.ViewPager pager) {
        for (long until = android.os.SystemClock.uptimeMillis() + 3000;
             pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); pager.computeScroll()) {
            assertTrue("the pager reaches its page", android.os.SystemClock.uptimeMillis() < until);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** What is drawn or takes the finger on top at the view's centre is the view or lies inside it. */
    public static void assertReaches(View view) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View top = topAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        View v = top;
        while (v != null && v != view) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue("a touch at the centre of " + view + " reaches " + top, v == view);
    }

    /** The topmost view at a window point that draws something or takes a touch, or null. */
    private static View topAt(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = topAt(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        boolean draws = v.getBackground() != null || v.isClickable()
                || v instanceof TextView && ((TextView) v).length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        return draws ? v : null;
    }

    /** The text stands out from what is drawn behind it (white on white fails). */
    public static void assertReadable(TextView text) {
        assertShown(text);
        View root = text.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Rect r = new Rect();
        text.getGlobalVisibleRect(r);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
        }
        int behind = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        double a = luminance(behind), b = luminance(text.getCurrentTextColor());
        double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
        assertTrue("text " + text.getText() + " hardly stands out from its background: " + contrast, contrast >= 3);
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weight = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = (color >> (16 - 8 * i) & 0xFF) / 255.0;
            l += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    public static File png(View view, String name) throws Exception {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens-test");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
