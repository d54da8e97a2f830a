/*
 * Opens CatBigActivity for topic 20 with type "cat_big" and checks the pages it builds, one per
 * sub-column. Both tests wait for the activity's private adapter field to be set, then take
 * ZhuanTiSmallViewNoHeader pages from it. The first test checks that both pages fill their
 * contentListView. The second replaces the first page's data with twelve video items and checks
 * that pause and resume clear and restore the top video's playing flag across a scroll away and
 * back.
 */
package com.jalrirex.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.category.view.ZhuanTiSmallViewNoHeader;
import com.jalrirex.main.ui.act.CatBigActivity;
import com.jalrirex.news.P2Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** P2.21: a big topic page holds one embedded topic list per sub-column, each filled from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_21_TopicListsInOtherPagesTest {

    @Test
    public void eachSubColumnListsItsContents() throws Exception {
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("cat_big");
        jump.setSwitch_value("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatBigActivity.class).putExtra("jump", jump);
        CatBigActivity page = Robolectric.buildActivity(CatBigActivity.class, intent).setup().get();
        Field f = CatBigActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        // The adapter is null until the reply builds the pages; P2Host.until keeps the looper
        // running while it waits.
        assertTrue(P2Host.until(() -> f.get(page) != null));
        ViewPagerAdapter pages = (ViewPagerAdapter) f.get(page);
        // Topic 20 has the columns 新闻 (11) and 图集 (13).
        assertEquals(2, pages.getCount());
        // Each page loads its own column, so every one is waited for separately, and the message
        // names the index that timed out.
        for (int i = 0; i < 2; i++) {
            ZhuanTiSmallViewNoHeader list = (ZhuanTiSmallViewNoHeader) pages.getViewAt(i);
            assertTrue("column " + i, P2Host.until(() -> !list.contentListView.getListData().isEmpty()));
        }
        // on screen: the tab bar and the first column's first row
        ZhuanTiSmallViewNoHeader first = (ZhuanTiSmallViewNoHeader) pages.getViewAt(0);
        // A width of zero means the page is not laid out yet, which would give an empty snapshot.
        assertTrue(P2Host.until(() -> first.getWidth() > 0));
        Seen.png(first, "p2_21_cat_big");
        Seen.assertShown(page.findViewById(com.jalrirex.main.R.id.common_indicator));
        Seen.assertShown(first.contentListView.getChildAt(0));
    }

    @Test
    public void pausingAfterThePlayingVideoScrolledAwayLetsItPlayAgain() throws Exception {
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("cat_big");
        jump.setSwitch_value("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatBigActivity.class).putExtra("jump", jump);
        CatBigActivity page = Robolectric.buildActivity(CatBigActivity.class, intent).setup().get();
        Field f = CatBigActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        assertTrue(P2Host.until(() -> f.get(page) != null));
        ZhuanTiSmallViewNoHeader first = (ZhuanTiSmallViewNoHeader) ((ViewPagerAdapter) f.get(page)).getViewAt(0);
        assertTrue(P2Host.until(() -> !first.contentListView.getListData().isEmpty()));
        List<BaseBean> videos = new ArrayList<>();
        // Twelve rows make the list much taller than the screen, so the scroll below can move the
        // first row out of view; ids run from "900" to "9011".
        for (int i = 0; i < 12; i++) {
            ContentStruct video = new ContentStruct();
            video.setId("90" + i);
            video.setCatid("11");
            video.setTitle("视频 " + i);
            video.setVideourl("http://localhost/upload/files/video.mp4");
            video.setItemLayoutType(65282);
            videos.add(video);
        }
        // Replacing the loaded data keeps the page and its player logic but gives it known video
        // rows; the next wait is needed because the new rows are laid out later.
        first.contentListView.setListData(videos, true);
        RecyclerView rows = first.contentListView.getRecyclerView();
        assertTrue(P2Host.until(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.getChildAt(0).getHeight() > 0));
        ContentStruct top = (ContentStruct) videos.get(0);
        // Marking the page visible is what starts the first video, as the assertion right after it
        // shows.
        first.setUserVisibleHint(true);
        assertTrue(top.isPlayVideo());
        // the user scrolls far down, then leaves the page and comes back to the top
        rows.scrollBy(0, 100000);
        // The order is the case under test: pause runs while the playing row is off screen, and
        // resume runs after the list is back at the top, which must set the flag again.
        first.pause();
        assertFalse(top.isPlayVideo());
        rows.scrollBy(0, -100000);
        first.resume();
        assertTrue(top.isPlayVideo());
    }
}
