package com.jalrirex.livelist.ui.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.ChannelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** P3.17: the live home lists the broadcast channels of its category as a grid. */
@RunWith(RobolectricTestRunner.class)
public class P3_17_ChannelGridTest {

    @Test
    public void liveHomeListsTheRadioChannels() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHomeActivity.class).putExtra("pageName", "直播");
        LiveHomeActivity page = Robolectric.buildActivity(LiveHomeActivity.class, intent).setup().get();
        ChannelView channels = page.findViewById(R.id.channel_view);
        Field data = ChannelView.class.getDeclaredField("dataList");
        data.setAccessible(true);
        List<String> titles = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            for (Object o : (List<?>) data.get(channels)) {
                if (o instanceof LiveItemStruct) titles.add(((LiveItemStruct) o).getTitle());
            }
            Thread.sleep(10);
        }
        assertTrue(titles.toString(), titles.contains("浦江新闻广播 FM97.5") && titles.contains("浦江交通广播 FM101.2"));
    }
}
