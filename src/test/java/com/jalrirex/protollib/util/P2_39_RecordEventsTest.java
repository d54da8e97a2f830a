/*
 * Opens the staggered live screen on a jump and waits until its grid shows a category tab with
 * entries. It then taps the first entry and checks that both analytics shadows recorded the tap.
 * Countly must get a button-click event carrying the page and the label, and JAnalytics a
 * CountEvent. The server, router and analytics are set up before each test, because the screen
 * loads its categories over the network and records through MATool.
 */
package com.jalrirex.protollib.util;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.activity.P2_31_LiveCategoryGridTest;
import com.jalrirex.graphic.live.activity.TwLiveStaggeredActivity;
import com.jalrirex.host.RouterHost;
import com.jalrirex.news.P2Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** P2.39: a tapped live category is recorded as a button event in both analytics SDKs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AnalyticsRecorder.ShadowCountly.class, AnalyticsRecorder.ShadowJAnalytics.class})
public class P2_39_RecordEventsTest {

    @Before
    public void setUp() throws Exception {
        // The server and the router must be ready before the activity is built, since the screen
        // asks for its categories as soon as it starts.
        StandInServer.startForApp();
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
        MATool.initialize(RuntimeEnvironment.getApplication(), 1007, "countly-key", ApiEndpoints.Hosts.analyticsHost, true, true);
    }

    @Test
    public void categoryTapIsRecorded() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive_position");
        jump.setSwitch_value("16");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveStaggeredActivity.class).putExtra("jump", jump);
        TwLiveStaggeredActivity home = Robolectric.buildActivity(TwLiveStaggeredActivity.class, intent).setup().get();
        // The RecyclerView sits inside the live_list_view container, so it is looked up there
        // rather than directly on the activity.
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.live_list_view).findViewById(R.id.live_list_rv);
        GridView[] tab = new GridView[1];
        // until polls the condition; the assignment inside it stores the found tab in the
        // one-element array, which is how the lambda hands it back to the test.
        assertTrue(P2Host.until(() -> (tab[0] = P2_31_LiveCategoryGridTest.categoryTab(grid)) != null && tab[0].getAdapter().getCount() > 0));
        // Clearing here removes the lines the screen produced while opening, so the checks below
        // see only what the tap records.
        AnalyticsRecorder.calls.clear();

        // performItemClick runs the GridView's item listener for position 0 with a freshly built
        // item view and id 0, as a tap on the first category would.
        tab[0].performItemClick(tab[0].getAdapter().getView(0, null, tab[0]), 0, 0);
        // The expected text must match AnalyticsRecorder's format exactly, including the key order
        // of the sorted segmentation map.
        assertTrue(AnalyticsRecorder.calls.toString(), AnalyticsRecorder.calls.contains(
                "countly event [OMT]_btn_click {current_page=TwLiveStaggeredActivity, label=_图文直播}"));
        assertTrue(AnalyticsRecorder.calls.contains("janalytics event CountEvent"));
    }
}
