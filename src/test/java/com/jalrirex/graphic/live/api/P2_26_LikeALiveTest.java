/*
 * Posts a like for live 601 through postThumbsStatus with arguments "1" and 3 and expects the
 * reply to show the live as liked with a count of at least one. It then reads the state back
 * through postThumbsUp and expects the same count. The calls must run in this order, because the
 * second assertion compares against the first reply.
 */
package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.26: liking a graphic live counts the like; the like state then reads it back. */
@RunWith(RobolectricTestRunner.class)
public class P2_26_LikeALiveTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void likeCountsAndStateReadsBack() throws Exception {
        P2Replies<SingleResult<ThumbsUp>> like = new P2Replies<SingleResult<ThumbsUp>>() {};
        LiveApi.getInstance().postThumbsStatus("601", "1", 3, like);
        ThumbsUp liked = like.await().getData();
        assertTrue(liked.isLiked());
        // Using >= 1 rather than == 1 lets likes already stored for the live pass here; the
        // read-back below compares the exact counts.
        assertTrue(liked.getLike_count() >= 1);

        P2Replies<SingleResult<ThumbsUpData>> state = new P2Replies<SingleResult<ThumbsUpData>>() {};
        LiveApi.getInstance().postThumbsUp("601", state);
        assertEquals(liked.getLike_count(), state.await().getData().getLike_count());
    }
}
