package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.news.P2Replies;
import com.jalrirex.app.common.model.GraphicVideoLiveStoreList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.27: a live's goods and its related lives (every other live) come from the server. */
@RunWith(RobolectricTestRunner.class)
public class P2_27_LiveGoodsAndRelatedTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void goodsThenRelatedLives() throws Exception {
        P2Replies<SingleResult<GraphicVideoLiveStoreList>> goods = new P2Replies<SingleResult<GraphicVideoLiveStoreList>>() {};
        LiveApi.getInstance().fetchStoredLives("601", 1, 10, goods);
        assertEquals("纪念奖牌", goods.await().getData().getLists().get(0).getTitle());

        P2Replies<SingleResult<GraphicListData>> related = new P2Replies<SingleResult<GraphicListData>>() {};
        LiveApi.getInstance().fetchLiveListById("601", 1, 10, related);
        assertEquals(1, related.await().getData().getLists().size());
        assertEquals("602", related.reply.getData().getLists().get(0).getId());
    }
}
