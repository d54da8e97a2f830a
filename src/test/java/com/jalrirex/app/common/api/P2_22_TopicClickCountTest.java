package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.news.P2Replies;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.22: opening a topic list item counts one click for that item on the server. */
@RunWith(RobolectricTestRunner.class)
public class P2_22_TopicClickCountTest {
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = StandInServer.startForApp();
    }

    @Test
    public void clickIsCounted() throws Exception {
        List<JsonObject> clicks = server.state.table("item_clicks");
        int before = clicks.size();
        P2Replies<SingleResult<String>> click = new P2Replies<SingleResult<String>>() {};
        ItemActionApi.getInstance().submitItemAction(click, "11", "2002", "");
        assertEquals(0, click.await().getCode());
        assertEquals(before + 1, clicks.size());
        assertEquals("2002", clicks.get(clicks.size() - 1).get("id").getAsString());
    }
}
