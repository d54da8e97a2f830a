/*
 * Opens ScaleImageViewActivity on an image URL under the started server's baseUrl, then feeds
 * synthetic touch events to its ScaleableImageView. Two fingers moving apart must leave the view
 * in MATRIX scale type with a horizontal scale above 1.5, and the page must not finish. A later
 * single-finger tap, followed by one second of main-looper time, must finish the page. The touch
 * helper builds each MotionEvent with one or two finger pointers, all on the line y = 300.
 */
package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalrirex.news.R;
import com.jalrirex.news.view.ScaleableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.StandInServer;

/** P2.15: two fingers spreading on the single-image page zoom the picture in; a tap closes the page. */
@RunWith(RobolectricTestRunner.class)
public class P2_15_ZoomSingleImageTest {

    @Test
    public void pinchZoomsInAndTapCloses() throws Exception {
        StandInServer server = StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleImageViewActivity.class)
                .putExtra("imgUrl", server.state.baseUrl + "/upload/files/thumb.png");
        ScaleImageViewActivity page = Robolectric.buildActivity(ScaleImageViewActivity.class, intent).setup().get();
        ScaleableImageView image = (ScaleableImageView) page.findViewById(R.id.imgIv);

        // Every event of the pinch is timed from this moment, with later events adding their
        // offset.
        long down = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 300, 300));
        // The pointer index shifted into the action marks pointer 1 as the second finger going
        // down; at this point both fingers sit at x = 300.
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 300));
        for (int spread = 20; spread <= 300; spread += 20) {
            // Each step moves finger 0 left and finger 1 right by spread. At spread = 300 they
            // reach x = 0 and x = 600, which is 600 pixels apart.
            image.dispatchTouchEvent(touch(down + spread, MotionEvent.ACTION_MOVE, 300 - spread, 300 + spread));
        }
        // Lifts pointer 1 at its final spot, leaving finger 0 down.
        image.dispatchTouchEvent(touch(down + 400, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 600));
        // Passing -1 for x2 builds a one-pointer event, so the gesture ends with only finger 0.
        image.dispatchTouchEvent(touch(down + 400, MotionEvent.ACTION_UP, 0, -1));
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertTrue("zoomed in: " + values[Matrix.MSCALE_X], values[Matrix.MSCALE_X] > 1.5f);
        assertFalse(page.isFinishing());

        // The tap starts a second past the current uptime, keeping it clearly separate in time
        // from the pinch.
        long tap = SystemClock.uptimeMillis() + 1000;
        image.dispatchTouchEvent(touch(tap, MotionEvent.ACTION_DOWN, 300, -1));
        image.dispatchTouchEvent(touch(tap + 50, MotionEvent.ACTION_UP, 300, -1));
        // Advancing the looper by a second lets delayed handling of the tap run before the
        // finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }

    /** One finger at (x1, 300), or two fingers at x1 and x2 (x2 >= 0). */
    private static MotionEvent touch(long time, int action, float x1, float x2) {
        // Any negative x2 selects one pointer, and zero or more adds a second pointer at x2.
        int count = x2 >= 0 ? 2 : 1;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both set to time. Meta state, button state, device id, edge
        // flags, source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
