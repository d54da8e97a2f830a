/*
 * Holds two tests for live 601. goodsThenRelatedLives calls LiveApi directly: the first title in
 * the goods list must match, and the related list must hold only live 602.
 * goodsAndDescriptionDialogsShowTheirContent opens TwLiveDetailActivity for the live. It taps the
 * goods button and expects the goods dialog's first row to show the same title, then taps the
 * title area and expects the description dialog's title and web view on screen. The screen field
 * keeps the activity controller so the @After method can pause, stop and destroy the page; it
 * stays null when only the API test runs.
 */
package com.jalrirex.graphic.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.activity.TwLiveDetailActivity;
import com.jalrirex.host.Seen;
import com.jalrirex.news.P2Host;
import com.syvorix.service.ClingUpnpService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.news.P2Replies;
import com.jalrirex.app.common.model.GraphicVideoLiveStoreList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.27: a live's goods and its related lives (every other live) come from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_27_LiveGoodsAndRelatedTest {

    private ActivityController<TwLiveDetailActivity> screen;

    @After
    public void leaveTheLive() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void goodsThenRelatedLives() throws Exception {
        P2Replies<SingleResult<GraphicVideoLiveStoreList>> goods = new P2Replies<SingleResult<GraphicVideoLiveStoreList>>() {};
        LiveApi.getInstance().fetchStoredLives("601", 1, 10, goods);
        assertEquals("纪念奖牌", goods.await().getData().getLists().get(0).getTitle());

        P2Replies<SingleResult<GraphicListData>> related = new P2Replies<SingleResult<GraphicListData>>() {};
        LiveApi.getInstance().fetchLiveListById("601", 1, 10, related);
        assertEquals(1, related.await().getData().getLists().size());
        // related.reply is the reply that await() returned above, the same one that was just
        // checked for size 1.
        assertEquals("602", related.reply.getData().getLists().get(0).getId());
    }

    /** On the live page: the goods button opens the goods with their first item, the title opens the description. */
    @Test
    public void goodsAndDescriptionDialogsShowTheirContent() throws Exception {
        // Registers ClingUpnpService through ServiceHost.bindable before setup(), so the
        // registration is in place when the activity's lifecycle runs.
        com.jalrirex.host.ServiceHost.bindable(RuntimeEnvironment.getApplication(), ClingUpnpService.class);
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive");
        jump.setSwitch_value("601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveDetailActivity.class).putExtra("jump", jump);
        screen = Robolectric.buildActivity(TwLiveDetailActivity.class, intent).setup();
        TwLiveDetailActivity page = screen.get();
        View goods = page.findViewById(R.id.goods_btn_img);
        // The click waits until the button is VISIBLE, so the test only presses what a user could
        // see.
        assertTrue(P2Host.until(() -> goods.getVisibility() == View.VISIBLE));
        Seen.assertShown(goods);
        goods.performClick();
        // getLatestDialog returns the dialog created most recently, so it has to be read right
        // after the click, before any other dialog is created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.store_rv);
        // The load-more footer can be the first row until the goods arrive.
        assertTrue(P2Host.until(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.title_tv) != null));
        Seen.png(rows, "p2_27_goods");
        assertEquals("纪念奖牌", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        Seen.assertShown(rows.getChildAt(0));
        // Dismissing the dialog and then running the looper's pending tasks lets the dismissal
        // finish before the title area is tapped.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.title_layout).performClick();
        Dialog desc = ShadowDialog.getLatestDialog();
        // The looper runs after the dialog is read, so its content is laid out before the picture
        // is taken and the size checks run.
        shadowOf(Looper.getMainLooper()).idle();
        Seen.png(desc.findViewById(R.id.open_web_view), "p2_27_description");
        Seen.assertShown(desc.findViewById(R.id.title_tv));
        Seen.assertShown(desc.findViewById(R.id.open_web_view));
    }
}
