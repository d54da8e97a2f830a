/*
 * Checks the like flow for one anonymous device through VoteApi and StandInServer. It reads the
 * like state, submits a like, reads the state again, then submits status "-1" to withdraw the
 * like. Each reply comes back through a P2Replies whose await() yields the reply and also keeps it
 * in its reply field, so later checks can read earlier replies.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** P2.5: liking an article raises its count for that device; status -1 takes the like back. */
@RunWith(RobolectricTestRunner.class)
public class P2_5_LikeContentTest {

    @Before
    public void server() throws Exception {
        // Started before every test so each VoteApi call below has a server to answer it.
        StandInServer.startForApp();
    }

    @Test
    public void likeThenTakeBack() throws Exception {
        P2Replies<SingleResult<ThumbsUpData>> before = new P2Replies<SingleResult<ThumbsUpData>>() {};
        VoteApi.getInstance().getThumbsUpStatus(before, "11", "2001", "", "device-p2-5", "new");
        assertFalse(before.await().getData().isLiked());
        int count = before.reply.getData().getLike_count();

        P2Replies<SingleResult<ThumbsUp>> like = new P2Replies<SingleResult<ThumbsUp>>() {};
        // Status "1" submits the like, using the same article ids and device as the state read
        // above.
        VoteApi.getInstance().submitThumbsUp(like, "", "11", "2001", "device-p2-5", "1", 1, "new");
        assertTrue(like.await().getData().isLiked());

        P2Replies<SingleResult<ThumbsUpData>> liked = new P2Replies<SingleResult<ThumbsUpData>>() {};
        VoteApi.getInstance().getThumbsUpStatus(liked, "11", "2001", "", "device-p2-5", "new");
        assertTrue(liked.await().getData().isLiked());

        P2Replies<SingleResult<ThumbsUp>> back = new P2Replies<SingleResult<ThumbsUp>>() {};
        VoteApi.getInstance().submitThumbsUp(back, "", "11", "2001", "device-p2-5", "-1", 1, "new");
        assertFalse(back.await().getData().isLiked());
        // The count after withdrawing is compared with the count read while liked, not with the
        // first count: if the liked read showed 6, the withdraw reply must show 5.
        assertEquals(liked.reply.getData().getLike_count() - 1, back.reply.getData().getLike_count());
    }
}
