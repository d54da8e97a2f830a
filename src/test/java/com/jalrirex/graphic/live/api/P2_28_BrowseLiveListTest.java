package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.28: the lives of a category come back, and a status filter keeps only the lives running now. */
@RunWith(RobolectricTestRunner.class)
public class P2_28_BrowseLiveListTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void categoryListThenRunningOnly() throws Exception {
        P2Replies<SingleResult<GraphicListData>> all = new P2Replies<SingleResult<GraphicListData>>() {};
        LiveApi.getInstance().fetchLiveList("16", 1, 10, "-1", all);
        assertEquals(2, all.await().getData().getLists().size());

        P2Replies<SingleResult<GraphicListData>> running = new P2Replies<SingleResult<GraphicListData>>() {};
        LiveApi.getInstance().fetchLiveList("16", 1, 10, "2", running);
        for (GraphicVideoLive live : running.await().getData().getLists()) {
            assertEquals(2, live.getStatus());
            assertTrue(live.getStart_time() <= live.getTime());
        }
        assertEquals("马拉松赛事图文直播", running.reply.getData().getLists().get(0).getTitle());
    }
}
