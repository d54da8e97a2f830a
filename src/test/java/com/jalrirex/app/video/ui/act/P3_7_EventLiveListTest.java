/*
 * Opens the event-live list by routing switch type "cdtv5_activity_live" with value "32" through
 * VideoHost, then waits for the server's list and checks the first live. The page's inner
 * ContentListView is reached by reflection through two private fields, both named listView. The
 * list's private click listener is then invoked for position 0. The VideoZBActivity the app
 * started is built from that intent and must show the live's title.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.video.ui.view.ActivityLiveListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** P3.7: the event-live list loads the lives of its column (indexPath) and opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_7_EventLiveListTest {
    /**
     * A new host is made before each test; its constructor starts the server, points the router at
     * the app, clears the session and sets Wi-Fi.
     */
    private VideoHost host;

    @Before
    public void setUp() throws Exception {
        host = new VideoHost();
    }

    @Test
    public void listsTheLivesOfTheColumnAndOpensOne() throws Exception {
        // open goes through JumpUtils.openJump as a list item would, then builds the page from the
        // intent the route started.
        AcitivityLiveListActivity page = host.open(AcitivityLiveListActivity.class, "cdtv5_activity_live", "32");
        // The page's listView and the view's listView are different fields at two levels.
        ActivityLiveListView view = VideoHost.field(page, "listView");
        ContentListView list = VideoHost.field(view, "listView");
        // waitFor gives up after 300 rounds of 50 ms looper time and a 10 ms sleep each.
        assertTrue("the lives arrive", VideoHost.waitFor(() -> list.getListData() != null && !list.getListData().isEmpty()));
        List<BaseBean> items = list.getListData();
        ContentStruct live = (ContentStruct) items.get(0);
        assertEquals("3321", live.getId());
        assertEquals("浦江新闻联播 直播", live.getTitle());

        // The listener is called directly with a null view; only position 0, the item checked
        // above, is passed.
        VideoHost.<ContentListView.OnItemClickListener>field(list, "itemClickListener").onItemClick(null, 0);
        // The intent is read from the application's shadow, which records each activity the app
        // starts.
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(VideoZBActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric does not launch a started activity itself, so the live page is built from
        // the recorded intent.
        VideoZBActivity page2 = org.robolectric.Robolectric.buildActivity(VideoZBActivity.class, opened).setup().get();
        assertTrue("the live opens with its content", VideoHost.waitFor(() -> page2.content != null));
        android.widget.TextView title = page2.findViewById(com.jalrirex.app.video.R.id.keywords_tv);
        // The title is filled only once content arrives, so it is awaited separately.
        assertTrue(VideoHost.waitFor(() -> "浦江新闻联播 直播".equals(title.getText().toString())));
        com.jalrirex.host.Seen.png(title, "p3_7_event_live");
        com.jalrirex.host.Seen.assertShown(title);
    }
}
