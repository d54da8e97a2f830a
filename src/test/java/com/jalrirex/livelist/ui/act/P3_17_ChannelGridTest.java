package com.jalrirex.livelist.ui.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalrirex.host.Seen;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.ChannelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** P3.17: the live home lists the broadcast channels of its category as a grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_17_ChannelGridTest {

    @Test
    public void liveHomeListsTheRadioChannels() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class).putExtra("pageName", "直播");
        LiveHomeActivity page = Robolectric.buildActivity(LiveHomeActivity.class, intent).setup().get();
        ChannelView channels = page.findViewById(R.id.channel_view);
        // dataList is private, so it is read by reflection, and items that are not LiveItemStruct
        // are skipped by the loop.
        Field data = ChannelView.class.getDeclaredField("dataList");
        data.setAccessible(true);
        List<String> titles = new ArrayList<>();
        // Polls for at most ten seconds, running 250 ms of main-looper time and sleeping 10 ms on
        // each pass so work on other threads can progress. The loop ends on the first pass that
        // finds any channel, so titles holds the list from a single pass.
        long end = System.currentTimeMillis() + 10000;
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            for (Object o : (List<?>) data.get(channels)) {
                if (o instanceof LiveItemStruct) titles.add(((LiveItemStruct) o).getTitle());
            }
            Thread.sleep(10);
        }
        // The failure message prints whatever titles arrived.
        assertTrue(titles.toString(), titles.contains("浦江新闻广播 FM97.5") && titles.contains("浦江交通广播 FM101.2"));
        shadowOf(Looper.getMainLooper()).idle();
        Seen.png(channels, "p3_17_channels");
        ArrayList<View> shown = new ArrayList<>();
        // The first channel's title is looked up among the grid's views to find that channel's
        // card.
        channels.findViewsWithText(shown, titles.get(0), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the first channel's card is on screen", !shown.isEmpty());
        assertTrue("the card names the programme on air", channels.findViewById(R.id.cur_play_tit_tv) != null
                && ((android.widget.TextView) channels.findViewById(R.id.cur_play_tit_tv)).getText().toString().startsWith("正在播放:"));
        Seen.assertShown(shown.get(0));
    }

    @Test
    public void aCategoryWithoutChannelsEndsTheRefresh() throws Exception {
        StandInServer.startForApp();
        // "191;;9999": the default category (kept, liveType is static) and a sub-category
        // without channels, which the server answers with a failure code.
        com.jalrirex.app.base.model.JumpModel jump = new com.jalrirex.app.base.model.JumpModel();
        jump.setSwitch_type("live_list");
        jump.setSwitch_value("191;;9999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class)
                .putExtra("pageName", "直播").putExtra("jump", jump);
        LiveHomeActivity page = Robolectric.buildActivity(LiveHomeActivity.class, intent).setup().get();
        ChannelView channels = page.findViewById(R.id.channel_view);
        // The pull-to-refresh layout and the loading view both sit inside the ChannelView, and
        // isError is a private LoadingView field that is read by reflection.
        com.jalrirex.app.common.cptr.PtrClassicFrameLayout refresh = channels.findViewById(R.id.main_ptr_layout);
        Field isError = com.jalrirex.app.common.ui.view.LoadingView.class.getDeclaredField("isError");
        isError.setAccessible(true);
        Object loading = channels.findViewById(R.id.loading_view);
        // The assertion passes only if P2Host.until returns true for the isError read.
        assertTrue("the failed load shows the error view", com.jalrirex.news.P2Host.until(() -> isError.getBoolean(loading)));
        assertTrue("the refresh has ended", !refresh.isRefreshing());
    }
}
