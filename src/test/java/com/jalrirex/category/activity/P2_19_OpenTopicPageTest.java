/*
 * Drives a topic screen end to end under Robolectric. It opens ZhuanTiActivity with a JumpModel of
 * type "topic" and value "20", then waits until the view's private topic data arrives. It checks
 * that data's head category name and its two children, then taps the first article row. The steps
 * depend on order: the topic data must be loaded before its first child's first title can be read,
 * and the router and casting service are set up just before the click that opens
 * TxtImgRefreshCopyActivity.
 */
package com.jalrirex.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.category.R;
import com.jalrirex.category.view.ZhuanTiViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.jalrirex.app.common.model.ZhuanTiInfo;

import standin.server.StandInServer;

/** P2.19: a topic opened by its switch type loads its head category and sub-columns from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_19_OpenTopicPageTest {

    @Test
    public void topicLoadsWithSubColumns() throws Exception {
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("topic");
        jump.setSwitch_value("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiActivity.class).putExtra("jump", jump);
        ZhuanTiActivity page = Robolectric.buildActivity(ZhuanTiActivity.class, intent).setup().get();
        ZhuanTiViewNew topic = (ZhuanTiViewNew) page.findViewById(R.id.zhuanti);
        // The loaded topic is only reachable through the private field zhuanTiInfo, so reflection
        // reads it; it stays null until the server reply has been applied.
        Field f = ZhuanTiViewNew.class.getDeclaredField("zhuanTiInfo");
        f.setAccessible(true);
        // Polls for up to 10 seconds: each pass drains the main looper, where the reply is posted,
        // then sleeps 10 ms; if time runs out, the assertNotNull below reports it.
        long end = System.currentTimeMillis() + 10000;
        while (f.get(topic) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ZhuanTiInfo info = (ZhuanTiInfo) f.get(topic);
        assertNotNull(info);
        assertEquals("春季旅游专题", info.getNowCat().getCatname());
        assertEquals(2, info.getChildren().size());
        // on screen: the topic's rows, from its head image down
        android.support.v7.widget.RecyclerView rows = topic.findViewById(com.jalrirex.category.R.id.main_recycleview);
        // More than two children means rows below the head image have been laid out, so the first
        // three rows checked below exist.
        assertTrue(com.jalrirex.news.P2Host.until(() -> rows.getChildCount() > 2));
        Seen.png(topic, "p2_19_topic");
        for (int i = 0; i < 3; i++) Seen.assertShown(rows.getChildAt(i));
        // a tap on the first article row opens that article
        String title = info.getChildren().get(0).getLists().get(0).getTitle();
        // assertTextShown returns the view holding the title, which may sit deep inside a row; the
        // climb gives the row that is the RecyclerView's direct child, the view that takes the
        // click.
        android.view.View row = Seen.assertTextShown(rows, title);
        while (row.getParent() != rows) row = (android.view.View) row.getParent();
        com.jalrirex.host.RouterHost.pointAt(RuntimeEnvironment.getApplication());
        com.jalrirex.host.ServiceHost.bindable(RuntimeEnvironment.getApplication(), com.syvorix.service.ClingUpnpService.class);
        row.performClick();
        // The click only records an intent; P2Host.started() hands it over so the article page can
        // be built and set up here.
        com.jalrirex.news.activity.TxtImgRefreshCopyActivity article = Robolectric.buildActivity(
                com.jalrirex.news.activity.TxtImgRefreshCopyActivity.class, com.jalrirex.news.P2Host.started()).setup().get();
        // The title view may hold nothing useful until the article data arrives, so the wait
        // checks both that it exists and that it shows the tapped title.
        assertTrue(com.jalrirex.news.P2Host.until(() -> article.findViewById(com.jalrirex.news.R.id.title) != null
                && title.equals(((android.widget.TextView) article.findViewById(com.jalrirex.news.R.id.title)).getText().toString())));
        com.jalrirex.news.activity.P2_1_ArticleScreenTest.bodyLoaded(article);
        Seen.png(article.findViewById(com.jalrirex.news.R.id.title), "p2_19_topic_article");
        Seen.assertShown(article.findViewById(com.jalrirex.news.R.id.title));
    }
}
