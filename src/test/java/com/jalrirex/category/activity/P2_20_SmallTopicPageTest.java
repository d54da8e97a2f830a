/*
 * Checks the small-topic screen: a JumpModel of type "cat_small" and value "12" opens
 * ZhuanTiSmallActivity. The test reads the private contentList of the activity's ZhuanTiSmallView1
 * by reflection and waits until its data arrives. It then expects two items and a first row that
 * has been laid out.
 */
package com.jalrirex.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.category.view.ZhuanTiSmallView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** P2.20: a small topic page lists its column's contents from the server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P2_20_SmallTopicPageTest {

    @Test
    public void columnContentsAreListed() throws Exception {
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("cat_small");
        jump.setSwitch_value("12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiSmallActivity.class).putExtra("jump", jump);
        ZhuanTiSmallActivity page = Robolectric.buildActivity(ZhuanTiSmallActivity.class, intent).setup().get();
        Field f = ZhuanTiSmallView1.class.getDeclaredField("contentList");
        f.setAccessible(true);
        // Read once here; the same ContentListView instance is then polled, so its data fills in
        // place while the loop below runs.
        ContentListView list = (ContentListView) f.get(page.zhuanTiView);
        // Up to 10 seconds of looper drains and 10 ms sleeps; if the list is still empty, the size
        // check below fails with 0 rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (list.getListData().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Column 12 holds the two videos of the seed data.
        assertEquals(2, list.getListData().size());
        // on screen: the first video row of the list
        assertTrue(com.jalrirex.news.P2Host.until(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0));
        com.jalrirex.host.Seen.png(list, "p2_20_small_topic");
        com.jalrirex.host.Seen.assertShown(list.getChildAt(0));
    }
}
