/*
 * Opens TwLiveListActivity with a microlive_list jump whose Android switch value is 16. It reaches
 * the ContentListView stored in the listView field of the page's listView by reflection, then runs
 * the main looper until that list holds data or ten seconds pass. It expects exactly two entries,
 * waits until the first row has a height, writes a picture of the window and checks that the row
 * is on screen.
 */
package com.jalrirex.graphic.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** P2.29: the linear live list opened for a category lists that category's lives from the server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P2_29_LinearLiveListTest {

    @Test
    public void categoryLivesAreListed() throws Exception {
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive_list");
        jump.setSwitch_value_android("16");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveListActivity.class).putExtra("jump", jump);
        TwLiveListActivity page = Robolectric.buildActivity(TwLiveListActivity.class, intent).setup().get();
        // The inner list is read through reflection, and setAccessible lets the read work even if
        // the field is not public; renaming that field makes getDeclaredField throw
        // NoSuchFieldException.
        Field f = page.listView.getClass().getDeclaredField("listView");
        f.setAccessible(true);
        ContentListView list = (ContentListView) f.get(page.listView);
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper's pending tasks, so results posted to the main thread
        // land, then sleeps 10 ms. The loop stops at the first data or after 10000 ms; on a
        // timeout the size assertion below fails with 0.
        while (list.getListData().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getListData().size());
        // on screen: the first live of the list
        org.junit.Assert.assertTrue(com.jalrirex.news.P2Host.until(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0));
        com.jalrirex.host.Seen.png(list, "p2_29_live_list");
        com.jalrirex.host.Seen.assertShown(list.getChildAt(0));
    }
}
