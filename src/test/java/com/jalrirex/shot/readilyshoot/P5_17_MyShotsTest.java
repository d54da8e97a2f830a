/*
 * Seeds the P5Net server with a copy of its first shot under article id 917, marks shot_channel:12
 * as followed by user 1, and opens MyReadliyshootAct. The ViewPager is moved to tab 2 to see the
 * followed channel and back to tab 0, where the published-shots view is found by walking the view
 * tree. The delete dialog is opened for that shot and the cancel_btn view is clicked; the shot
 * must then leave both the view's list and the server table.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** P5.17: "my shots" lists the user's published shots and followed channels; the user deletes a shot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_17_MyShotsTest {
    /**
     * Kept from start() so the test can seed and read the server's tables.
     */
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    /**
     * Depth-first search that returns the first MyPublishReadliyshootView under v, or null if the
     * subtree holds none; a view that is not a ViewGroup ends its branch.
     */
    private static MyPublishReadliyshootView publishView(View v) {
        if (v instanceof MyPublishReadliyshootView) return (MyPublishReadliyshootView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MyPublishReadliyshootView found = publishView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myShotIsListedAndDeleted() throws Exception {
        // deepCopy leaves the seed row as it is, and the copy gets its own id 917 and content so
        // it can be found and deleted without touching the seed.
        JsonObject mine = server.state.table("shots").get(0).deepCopy();
        mine.addProperty("article_id", "917");
        mine.addProperty("article_content", "要删掉的一条");
        server.state.table("shots").add(mine);
        // User 1's follow set gets shot_channel:12, which the test expects to list 城市风景 on the
        // followed-channels tab.
        server.state.set(server.state.follows, "1").add("shot_channel:12");

        MyReadliyshootAct page = P5Net.open(MyReadliyshootAct.class, null);
        List<String> shown = P5Net.awaitPart(page, "要删掉的一条");
        assertTrue(shown.toString(), P5Net.has(shown, "要删掉的一条"));
        P5Net.assertSeen(page, "要删掉的一条");

        ((android.support.v4.view.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        shown = P5Net.awaitPart(page, "城市风景");
        assertTrue("the followed channel is listed: " + shown, P5Net.has(shown, "城市风景"));
        P5Net.assertSeen(page, "城市风景");
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_17_followed_channels");
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(0, false);

        // Tab 0 is selected again before the search, so the published-shots view is the one the
        // test expects to find.
        MyPublishReadliyshootView list = publishView(page.findViewById(android.R.id.content));
        AticleBean shot = null;
        // The bean is matched by article id 917; if none matches, shot stays null and is passed on
        // as null.
        for (Object b : list.dataList) if (b instanceof AticleBean && "917".equals(((AticleBean) b).getArticle_id())) shot = (AticleBean) b;
        MyPublishReadliyshootView.showDeleteDialog(list, shot);
        // Clicking cancel_btn in the latest dialog is the step this test expects to delete the
        // shot.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        // A final copy is needed because the lambda below cannot capture shot, which is reassigned
        // inside the loop.
        final AticleBean deleted = shot;
        assertTrue("the list drops it", P5Net.until(() -> !list.dataList.contains(deleted)));
        JsonObject left = null;
        // The table is copied before scanning so a change on the server side cannot break the
        // iteration; left stays null only if no row has article id 917.
        for (JsonObject s : new java.util.ArrayList<>(server.state.table("shots"))) if ("917".equals(s.get("article_id").getAsString())) left = s;
        assertNull("the server no longer holds it", left);
    }
}
