/*
 * Fetches page 1, with 15 entries, of live 601's timeline in desc order and checks for two
 * entries, the expected first text and a first entry newer than the second. It then calls
 * fetchLiveMoreByTime with the time field of that reply and expects an empty list, so the second
 * call depends on the first reply.
 */
package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.MoreLive;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.24: a live's timeline comes newest first; polling from the reply's time brings nothing older. */
@RunWith(RobolectricTestRunner.class)
public class P2_24_LiveTimelineTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void timelineThenPollFromItsTime() throws Exception {
        P2Replies<SingleResult<MoreLive>> page = new P2Replies<SingleResult<MoreLive>>() {};
        LiveApi.getInstance().fetchMoreLives("601", 1, 15, "desc", page);
        MoreLive timeline = page.await().getData();
        assertEquals(2, timeline.getLists().size());
        assertEquals("领跑集团通过十公里补给站。", timeline.getLists().get(0).getContent());
        // The comparison is a strict >, so two entries with the same create_time would fail this
        // order check.
        assertTrue(timeline.getLists().get(0).getCreate_time() > timeline.getLists().get(1).getCreate_time());

        P2Replies<SingleResult<MoreLive>> poll = new P2Replies<SingleResult<MoreLive>>() {};
        // The poll starts from timeline.getTime(), the reply's own time, not from any entry's
        // create_time.
        LiveApi.getInstance().fetchLiveMoreByTime("601", timeline.getTime(), poll);
        assertEquals(0, poll.await().getData().getLists().size());
    }
}
