/*
 * Checks the channel group page for group id 2. One test checks that the page lists two of the
 * group's sub-channels. The other checks that, while the page is open, exactly one receiver for
 * the re-login broadcast action is registered and is not exported. It also checks that sending
 * that broadcast ends with a dialog showing.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.4: a channel group shows its sub-channels. */
@RunWith(RobolectricTestRunner.class)
public class P5_4_SubCategoryGridTest {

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
    public void groupShowsItsChannels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadilyshootCategoryListAct.class).putExtra("id", "2");
        ReadilyshootCategoryListAct page = P5Net.open(ReadilyshootCategoryListAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "美食");
        assertTrue(shown.toString(), P5Net.has(shown, "美食"));
        assertTrue(shown.toString(), P5Net.has(shown, "出行"));
        P5Net.assertSeen(page, "美食");
    }

    @Test
    public void onlyTheAppItselfAsksTheOpenPageToReLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadilyshootCategoryListAct.class).putExtra("id", "2");
        P5Net.open(ReadilyshootCategoryListAct.class, intent);
        String action = "com.jalrirex.app_com.userinfo.repeat.login";
        // Counts every registered receiver whose filter has the action, so both a second
        // registration and a missing one fail the final check.
        int found = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(action)) {
                found++;
                // Masking the flags with RECEIVER_NOT_EXPORTED and comparing the result to that
                // flag tests that one bit alone, whatever other flags are set.
                assertEquals(android.content.Context.RECEIVER_NOT_EXPORTED, w.flags & android.content.Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, found);
        // The broadcast is sent from the app's own context, which still reaches a non-exported
        // receiver; the test passes only if a dialog then shows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("msg", "elsewhere"));
        assertTrue(P5Net.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }
}
