package com.jalrirex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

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
