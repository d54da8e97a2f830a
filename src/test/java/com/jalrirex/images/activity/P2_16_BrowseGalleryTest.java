/*
 * picturesFillThePager opens PicsWatchGalleryActivity for category 13 and content 3001, and runs
 * the main looper until imageUrls fills or ten seconds pass. It then expects three URLs, the
 * expected content title, a shown first pager page, and a caption title with at least 3:1 contrast
 * against its background. shareAfterAFailedLoadKeepsTheGalleryOpen opens content 3999 and waits
 * for the LoadingView's isError field, read by reflection. It then taps share and checks that
 * content is still null and that the activity is not finishing.
 */
package com.jalrirex.images.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.16: the picture gallery loads its pictures from the server into the pager, in order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_16_BrowseGalleryTest {

    @Test
    public void picturesFillThePager() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicsWatchGalleryActivity.class)
                .putExtra("catID", "13").putExtra("conID", "3001");
        PicsWatchGalleryActivity page = Robolectric.buildActivity(PicsWatchGalleryActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper's pending tasks and sleeps 10 ms, and it stops at the
        // first URL or after 10000 ms. On a timeout the assertions below fail, on the null content
        // or on a size of 0.
        while (page.imageUrls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page.content);
        assertEquals(3, page.imageUrls.size());
        assertEquals("组图：油菜花开", page.content.getTitle());
        // on screen: the first picture, and over it the caption with the title
        assertTrue(com.jalrirex.news.P2Host.until(() -> page.atlasContentLayout.getChildCount() > 0));
        View pager = page.findViewById(com.jalrirex.images.R.id.viewPager);
        Seen.png(pager, "p2_16_gallery");
        android.view.ViewGroup pages = (android.view.ViewGroup) pager;
        View first = null;
        // The child whose left edge is 0 is taken as the first page; if several children sit at 0
        // the last one wins, and if none does, first stays null.
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == 0) first = pages.getChildAt(i);
        Seen.assertShown(first);
        Seen.assertShown(page.atlasContentLayout.getChildAt(0));
        // the title stands out from the black page behind it
        Seen.assertReadable((android.widget.TextView) page.atlasContentLayout.findViewById(com.jalrirex.images.R.id.tv_title));
    }

    @Test
    public void shareAfterAFailedLoadKeepsTheGalleryOpen() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicsWatchGalleryActivity.class)
                .putExtra("catID", "13").putExtra("conID", "3999");
        PicsWatchGalleryActivity page = Robolectric.buildActivity(PicsWatchGalleryActivity.class, intent).setup().get();
        // The field is read by reflection, so renaming isError in LoadingView makes
        // getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field isError = com.jalrirex.app.common.ui.view.LoadingView.class.getDeclaredField("isError");
        isError.setAccessible(true);
        // the load has failed once the loading view shows its error state
        assertTrue(com.jalrirex.news.P2Host.until(() -> isError.getBoolean(page.loadingView)));
        page.findViewById(com.jalrirex.images.R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both parts must hold: content stays null after the failed load, and the share tap must
        // not finish the activity.
        assertTrue(page.content == null && !page.isFinishing());
    }
}
