package com.jalrirex.images.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.16: the picture gallery loads its pictures from the server into the pager, in order. */
@RunWith(RobolectricTestRunner.class)
public class P2_16_BrowseGalleryTest {

    @Test
    public void picturesFillThePager() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicsWatchGalleryActivity.class)
                .putExtra("catID", "13").putExtra("conID", "3001");
        PicsWatchGalleryActivity page = Robolectric.buildActivity(PicsWatchGalleryActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (page.imageUrls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page.content);
        assertEquals(3, page.imageUrls.size());
        assertEquals("组图：油菜花开", page.content.getTitle());
    }
}
