/*
 * categoryListThenRunningOnly fetches page 1, with 10 entries, of category 16's lives twice
 * through fetchLiveList. With status filter "-1" it expects two lives. With "2", every returned
 * live must have status 2 and a start time no later than its time field, and the first must carry
 * the expected title. categoryPageShowsItsFirstLive opens GraphicVideoLiveListActivity with a
 * microlive_graphic_list jump and checks that the first row of the common recycler view is on
 * screen and the loading view is not.
 */
package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.graphic.live.activity.GraphicVideoLiveListActivity;
import com.jalrirex.host.Seen;
import com.jalrirex.news.P2Host;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.28: the lives of a category come back, and a status filter keeps only the lives running now; the category's page shows them. */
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
        // The loop passes without checking anything if the list is empty; in that case the title
        // check on item 0 below fails with an IndexOutOfBoundsException.
        for (GraphicVideoLive live : running.await().getData().getLists()) {
            assertEquals(2, live.getStatus());
            assertTrue(live.getStart_time() <= live.getTime());
        }
        // running.reply is the reply that await() returned for the filtered call.
        assertEquals("马拉松赛事图文直播", running.reply.getData().getLists().get(0).getTitle());
    }

    /** The page opened for the category shows its first live on screen. */
    @Test
    public void categoryPageShowsItsFirstLive() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive_graphic_list");
        jump.setSwitch_value("16");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphicVideoLiveListActivity.class).putExtra("jump", jump);
        GraphicVideoLiveListActivity page = Robolectric.buildActivity(GraphicVideoLiveListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(com.jalrirex.app.common.R.id.common_recycler_view);
        // The row also needs a height, because a child can be attached before layout gives it a
        // size, and assertShown fails on a size of zero.
        assertTrue(P2Host.until(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0));
        Seen.assertShown(list.getChildAt(0));
        // isShown is false when the view or any of its ancestors is not visible, so the loading
        // view must be hidden once the list has rows.
        assertFalse(page.findViewById(com.jalrirex.graphic.live.R.id.video_loading_view).isShown());
    }
}
