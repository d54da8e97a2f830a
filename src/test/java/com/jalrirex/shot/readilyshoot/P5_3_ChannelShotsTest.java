package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.3: a channel page shows its name, rules and shots. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_3_ChannelShotsTest {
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

    @Test
    public void channelPageShowsItsShots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadilyshootConListAct.class).putExtra("id", "12");
        ReadilyshootConListAct page = P5Net.open(ReadilyshootConListAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        P5Net.assertSeen(page, "早上的江边起雾了");
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_3_channel_shots");
        assertTrue(shown.toString(), P5Net.has(shown, "城市风景"));
        // the follow button flips the user's follow of the channel on the server
        boolean before = server.state.set(server.state.follows, "1").contains("shot_channel:12");
        page.findViewById(R.id.img_follow).performClick();
        assertTrue(P5Net.until(() -> server.state.set(server.state.follows, "1").contains("shot_channel:12") != before));
    }

    @Test
    public void shotWithoutImagesIsShared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadilyshootConListAct.class).putExtra("id", "12");
        ReadilyshootConListAct page = P5Net.open(ReadilyshootConListAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        // the seed shot has no files, so its image list comes as an empty list: the share falls
        // back to no image and the share panel opens
        page.findViewById(R.id.share_btn).performClick();
        android.widget.PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        // the panel is the app's static share popup: closed here so that no later test meets it
        panel.dismiss();
    }
}
