/*
 * Shares a page through ShareManager, then sends message 1 to ShareManager.handler, which this
 * test treats as a finished share. It then polls until a dialog with the recommendation list
 * appears. It also checks that exactly one share record was added on the local StandInServer.
 */
package com.jalrirex.share.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.jalrirex.share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** P2.34: after a successful share the server's recommendations open in a dialog listing them. */
@RunWith(RobolectricTestRunner.class)
public class P2_34_RecommendAfterShareTest {

    @Test
    public void successOpensTheRecommendations() throws Exception {
        StandInServer server = StandInServer.startForApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int records = server.state.table("share_records").size();
        ShareManager.shareWebPage(activity, server.state.baseUrl + "/mob/show/cms-2002", "", "", "春茶开采", "",
                "news", "content_view_share", "", null);
        ShareManager.handler.sendEmptyMessage(1);

        Dialog dialog = null;
        // Polls for up to 10000 ms, idling the main looper and sleeping 10 ms per round, so work
        // that finishes off the main thread has time to post its result back.
        long end = System.currentTimeMillis() + 10000;
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(10);
        }
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.recommend_list_view);
        // The list must hold at least one recommendation, and the server must hold one more share
        // record than before the share.
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(records + 1, server.state.table("share_records").size());
    }
}
