/*
 * Calls CategoryApi directly against StandInServer. loadZhuanTiInfo for topic 20 is awaited
 * through a P2Replies callback and must return the named head category and two children. The first
 * child's catid then feeds loadContentList, whose list must not be empty, so the two calls cannot
 * swap order.
 */
package com.jalrirex.category.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.19: a topic page comes with its sub-columns, and a sub-column's list loads by page. */
@RunWith(RobolectricTestRunner.class)
public class P2_19_TopicPageTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void topicWithSubColumnsThenAColumnList() throws Exception {
        P2Replies<SingleResult<ZhuanTiInfo>> topic = new P2Replies<SingleResult<ZhuanTiInfo>>() {};
        // Only the topic id and the "4" are non-empty; the reply is read through await() below.
        CategoryApi.getInstance().loadZhuanTiInfo(topic, "20", "", "", "4", "", "");
        ZhuanTiInfo info = topic.await().getData();
        assertEquals("春季旅游专题", info.getNowCat().getCatname());
        assertEquals(2, info.getChildren().size());

        P2Replies<SingleResult<ConListData>> list = new P2Replies<SingleResult<ConListData>>() {};
        // Uses the first sub-column's catid, page size 15 and page 1, so this call can only follow
        // the topic reply.
        CategoryApi.getInstance().loadContentList(list, info.getChildren().get(0).getCatid(), 15, 1, "", "", "", "cat_small");
        assertFalse(list.await().getData().getLists().isEmpty());
    }
}
