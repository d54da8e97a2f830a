/*
 * Checks the follow control on the on-demand video page through a VideoHost that opens activities
 * and exposes the server state. The signed-in test changes the server's follow set behind the
 * page's back and calls fetchFollowStatus to make the page fetch again. It then taps the checkbox
 * and checks both the server set and FollowPrefs. The guest test checks that the tap leaves the
 * box unchecked and starts the login page for a result.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalrirex.app.common.util.prefs.FollowPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Set;

/** P3.2: the column of an on-demand video shows the follow state from the server; a tap follows it. */
@RunWith(RobolectricTestRunner.class)
public class P3_2_FollowColumnTest {
    /**
     * A new VideoHost is made before each test, so no test sees another's host.
     */
    private VideoHost host;

    @Before
    public void setUp() throws Exception {
        host = new VideoHost();
    }

    @Test
    public void tapFollowsTheColumnAndTheServerRecordsIt() throws Exception {
        host.signIn();
        // The page's later fetches see edits to this set, so it is the set the server answers from
        // for user "1"; a followed column is stored as "cat:" plus its id.
        Set<String> follows = host.server.state.set(host.server.state.follows, "1");
        // the column is followed elsewhere: the page shows it once its status is fetched
        follows.add("cat:30");
        // The vod switch value names column 30 and content 3301; followId becoming "30" shows the
        // column was read from the loaded content.
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3301");
        assertTrue("the column is known", VideoHost.waitFor(() -> "30".equals(page.followId)));
        assertEquals("视频专辑", page.lanmuTitle.getText().toString());
        assertTrue("followed per the server", VideoHost.waitFor(() -> page.followCheckBox.isChecked()));
        // unfollowed elsewhere: the page shows it when it comes back to the front
        follows.remove("cat:30");
        // Called directly instead of bringing the activity back to the front, so the test decides
        // when the second fetch happens.
        page.fetchFollowStatus();
        assertTrue("not followed per the server", VideoHost.waitFor(() -> !page.followCheckBox.isChecked() && !page.isFollowed));

        page.followCheckBox.performClick();
        assertTrue("followed", VideoHost.waitFor(() -> page.isFollowed && page.followCheckBox.isChecked() && page.followCheckBox.isEnabled()));
        assertTrue("the server records the follow", follows.contains("cat:30"));
        // Besides the server, the follow is cached locally under user "1" and column "30".
        assertTrue(FollowPrefs.getFollowStatus("1", "30"));
    }

    @Test
    public void aGuestIsSentToLoginFirst() throws Exception {
        VideoDBActivity page = host.open(VideoDBActivity.class, "vod", "30;;3301");
        assertTrue(VideoHost.waitFor(() -> "30".equals(page.followId)));
        page.followCheckBox.performClick();
        // The box stays unchecked and the recorded request for LoginActivity shows that the tap
        // was diverted to login.
        assertFalse(page.followCheckBox.isChecked());
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.jalrirex.app.user.ui.act.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(17, login.requestCode);
    }
}
