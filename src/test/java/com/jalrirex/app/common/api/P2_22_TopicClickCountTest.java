/*
 * Shows a topic list in a ZhuanTiSmallView inside a plain activity, taps its first item, and
 * checks that the server's item_clicks table gains exactly one row carrying that item's id.
 * RouterHost must be pointed at the application before the tap, since opening the item goes
 * through it. The server is kept in a field so the test can read its live click table.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jalrirex.category.view.ZhuanTiSmallView;
import com.jalrirex.host.RouterHost;
import com.jalrirex.host.Seen;
import com.jalrirex.news.P2Host;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_22_TopicClickCountTest {
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = StandInServer.startForApp();
    }

    @Test
    public void tapOnATopicListItemIsCounted() throws Exception {
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
        // A live table: rows the server records on the tap show up here, so its size can be
        // compared with the count taken before.
        List<JsonObject> clicks = server.state.table("item_clicks");
        int before = clicks.size();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZhuanTiSmallView topic = new ZhuanTiSmallView(host);
        host.setContentView(topic);
        topic.refreshCategory("11", "", "", "新闻", false, "");
        ListView rows = topic.findViewById(com.jalrirex.category.R.id.listview);
        // the first row under the list's header
        assertTrue(P2Host.until(() -> rows.getChildCount() > 1));
        View first = rows.getChildAt(1);
        Seen.png(rows, "p2_22_topic_list");
        Seen.assertShown(first);
        // Position 1 is the first item under the header; the click goes through the list's item
        // listener as a tap does.
        rows.performItemClick(first, 1, rows.getItemIdAtPosition(1));
        assertTrue(P2Host.until(() -> clicks.size() == before + 1));
        // The recorded id must equal the tapped item's id when it is a ContentStruct, and be empty
        // otherwise.
        assertEquals(rows.getItemAtPosition(1) instanceof com.jalrirex.app.common.model.ContentStruct
                ? ((com.jalrirex.app.common.model.ContentStruct) rows.getItemAtPosition(1)).getId() : "",
                clicks.get(clicks.size() - 1).get("id").getAsString());
    }
}
