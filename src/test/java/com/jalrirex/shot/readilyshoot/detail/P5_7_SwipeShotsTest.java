package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.7: the full-screen pager opens on a channel's shots and shows the shot's text and author. */
@RunWith(RobolectricTestRunner.class)
public class P5_7_SwipeShotsTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void pagerShowsTheChannelsShots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotDetailActivity.class)
                .putExtra("articleId", "900").putExtra("channelId", "12");
        ShotDetailActivity pager = P5Net.open(ShotDetailActivity.class, intent);
        List<String> shown = P5Net.awaitPart(pager, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        P5Net.assertSeen(pager, "早上的江边起雾了");
        // each page is a screen whose picture pager takes the room the texts and buttons leave
        com.jalrirex.host.Seen.assertShown(pager.findViewById(com.jalrirex.shot.R.id.shot_item_vp));
        com.jalrirex.host.Seen.assertShown(pager.findViewById(com.jalrirex.shot.R.id.shot_item_like_layout));
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
    }

    @Test
    public void sharingAShotWithoutPicturesOpensTheSharePanel() throws Exception {
        // the seed shot has no files, so its picture list comes back empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotDetailActivity.class)
                .putExtra("articleId", "900").putExtra("channelId", "12");
        ShotDetailActivity pager = P5Net.open(ShotDetailActivity.class, intent);
        P5Net.awaitPart(pager, "早上的江边起雾了");
        pager.findViewById(com.jalrirex.shot.R.id.shot_item_share_layout).performClick();
        android.widget.PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the share panel shows", panel instanceof com.jalrirex.share.popup.SharePopupWindow && panel.isShowing());
        // the panel is the app's static share popup: closed here so that no later test meets it
        panel.dismiss();
    }
}
