/*
 * Checks how GlideDrawableImageViewTarget, which sits in the same package as this test, puts a
 * loaded or failed Glide drawable into an ImageView. Views are sized by layout alone and drawables
 * are backed by blank bitmaps, so only the dimensions decide the outcome.
 */
package com.bumptech.glide.request.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** P7.1: a loaded Glide drawable is shown, near-square images in a square view squared. */
@RunWith(RobolectricTestRunner.class)
public class P7_1_GlideDrawableTargetTest {

    private ImageView viewOf(int w, int h) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // layout gives the view its width and height without a measure pass, and the target reads
        // them when deciding whether to square.
        view.layout(0, 0, w, h);
        return view;
    }

    private GlideBitmapDrawable drawableOf(int w, int h) {
        return new GlideBitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void nearSquareImageInSquareViewIsSquaredToTheViewWidth() {
        ImageView view = viewOf(200, 200);
        // 100 by 103 is within a few pixels of square and the view is 200 by 200, so the drawable
        // is wrapped to report 200 by 200.
        new GlideDrawableImageViewTarget(view).onResourceReady(drawableOf(100, 103), null);

        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertEquals(200, view.getDrawable().getIntrinsicWidth());
        assertEquals(200, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void wideImageIsShownAsLoaded() {
        ImageView view = viewOf(200, 200);
        GlideBitmapDrawable wide = drawableOf(160, 90);
        new GlideDrawableImageViewTarget(view).onResourceReady(wide, null);

        // At 160 by 90 the image is far from square, so the very drawable passed in is set.
        assertSame(wide, view.getDrawable());
    }

    @Test
    public void failedLoadShowsTheErrorDrawable() {
        ImageView view = viewOf(200, 200);
        GlideBitmapDrawable error = drawableOf(10, 10);
        new GlideDrawableImageViewTarget(view).onLoadFailed(new Exception("gone"), error);

        assertSame(error, view.getDrawable());
    }
}
