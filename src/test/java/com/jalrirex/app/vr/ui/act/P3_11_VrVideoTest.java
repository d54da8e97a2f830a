/*
 * Plays a 360° video in VRActivity and checks glasses mode, audio-focus handling and the seek bar.
 * Each test opens the page through openPlaying, which starts the server, sets Wi-Fi and waits
 * until the IjkMediaPlayer reports playing. The focus tests take the listener from the page's last
 * audio-focus request and call it directly. They check that a pause by the user survives a
 * transient loss and regain, while a pause caused by the loss resumes on regain. All waiting is
 * done in looper time with idleFor.
 */
package com.jalrirex.app.vr.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalrirex.app.vr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import standin.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** P3.11: a 360° video plays from its signed address; glasses mode pauses for a countdown, then plays on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_11_VrVideoTest {

    @Test
    public void playsTheSignedAddressAndSwitchesToGlassesMode() throws Exception {
        VRActivity activity = openPlaying();
        // The player is cast to IjkMediaPlayer to read the address it was given.
        String source = ((IjkMediaPlayer) activity.videoPlayer.getPlayer()).getDataSource();
        assertTrue(source, source.contains("/media/vr/pano.mp4?auth_key="));
        // This runs pending main-thread work before the surface is captured.
        shadowOf(Looper.getMainLooper()).idle();
        com.jalrirex.host.Seen.png(activity.findViewById(R.id.gl_view), "p3_11_vr");
        com.jalrirex.host.Seen.assertShown(activity.findViewById(R.id.gl_view));
        com.jalrirex.host.Seen.assertShown(activity.findViewById(R.id.glasses_mode));
        assertEquals("the definition panel starts closed", android.view.View.GONE, activity.findViewById(R.id.definition_layout).getVisibility());

        activity.findViewById(R.id.glasses_mode).performClick();
        // After the click the display mode reads 102 and playback is paused.
        assertEquals(102, activity.vrController.getDisplayMode());
        assertFalse("paused for the countdown", activity.videoPlayer.getPlayer().isPlaying());
        // Four seconds of looper time are enough here for the countdown to finish and playback to
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue("plays on after the countdown", activity.videoPlayer.getPlayer().isPlaying());
    }

    @Test
    public void aPauseByTheUserOutlastsABriefLossOfAudioFocus() throws Exception {
        VRActivity activity = openPlaying();
        activity.findViewById(R.id.pause_iv).performClick();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // The user's pause must hold through a transient loss and the gain that follows.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse("stays paused while another app has focus", activity.videoPlayer.getPlayer().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse("stays paused when focus comes back", activity.videoPlayer.getPlayer().isPlaying());

        // Resuming first makes the next loss the only cause of the pause, so the regain must
        // restart playback.
        activity.findViewById(R.id.pause_iv).performClick();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse("a brief loss pauses", activity.videoPlayer.getPlayer().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue("and plays on when focus comes back", activity.videoPlayer.getPlayer().isPlaying());
    }

    @Test
    public void aVideoPlayingThroughADuckKeepsPlayingWhenFocusComesBack() throws Exception {
        VRActivity activity = openPlaying();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A duckable loss does not pause playback.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue("plays on while another app ducks it", activity.videoPlayer.getPlayer().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue("and plays on when focus comes back", activity.videoPlayer.getPlayer().isPlaying());
    }

    @Test
    public void theSeekBarMovesOnWhenThePlayButtonResumes() throws Exception {
        VRActivity activity = openPlaying();
        activity.findViewById(R.id.pause_iv).performClick();
        // One second of looper time is allowed before reading the paused position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int paused = activity.progressSeekBar.getProgress();
        activity.findViewById(R.id.pause_iv).performClick();
        // Three seconds of looper time after resuming must push the progress past the paused
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the seek bar moves on from " + paused, activity.progressSeekBar.getProgress() > paused);
    }

    private static VRActivity openPlaying() throws Exception {
        StandInServer.startForApp();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The path is unsigned; the page is expected to play the signed form, as checked in the
        // first test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VRActivity.class)
                .putExtra("video_url", "/media/vr/pano.mp4").putExtra("is_live", false);
        VRActivity activity = Robolectric.buildActivity(VRActivity.class, open).setup().get();

        boolean playing = false;
        // The loop polls up to 200 times, sleeping 25 ms only when not yet playing, so it waits
        // about 5 seconds at most apart from idle time.
        for (int i = 0; i < 200 && !playing; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            playing = activity.videoPlayer.getPlayer() != null && activity.videoPlayer.getPlayer().isPlaying();
            if (!playing) Thread.sleep(25);
        }
        assertTrue("the VR player plays", playing);
        return activity;
    }
}
