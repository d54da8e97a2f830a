/*
 * Fetches picture gallery 3001 under catid "11"'s sibling "13" through ApiRequests against
 * StandInServer and checks that three pictures arrive with their captions in order; P2Replies
 * blocks in await() until the reply comes back.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.16: a picture gallery comes with its pictures and their captions, in order. */
@RunWith(RobolectricTestRunner.class)
public class P2_16_PictureGalleryTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void galleryPicturesInOrder() throws Exception {
        // The anonymous subclass keeps the generic reply type available at runtime.
        P2Replies<SingleResult<ContentStruct>> gallery = new P2Replies<SingleResult<ContentStruct>>() {};
        ApiRequests.getInstance().getContentDetail("images", "", "13", "3001", gallery);
        ContentStruct content = gallery.await().getData();
        // Checking the first and third captions pins both the picture count and their order.
        assertEquals(3, content.getPictureurls().size());
        assertEquals("田野", content.getPictureurls().get(0).getAlt());
        assertEquals("游客", content.getPictureurls().get(2).getAlt());
    }
}
