/*
 * Drives AudioPlayService through Robolectric with the commands its callers send, checking the
 * player state, the foreground notification and whether the service stops itself. A second test
 * checks that an address the player cannot open ends the service. A third runs
 * AudioPlayServiceVitamio's progress task once and looks for its broadcast. Each command is an
 * intent from command(), and the ShadowMediaPlayer is told what each address holds (addMediaInfo
 * or addException) before the service first sets that address, since the shadow looks the data
 * source up when it is set.
 */
package com.jalrirex.app.audioplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalrirex.app.common.params.ApiEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;

/** P3.16: audio plays in the background service, with a notification, pause, seek and stop. */
@RunWith(RobolectricTestRunner.class)
public class P3_16_BackgroundAudioTest {

    /**
     * Builds one start intent; the flag picks the action, which the assertions below tie to 1 play
     * or resume, 2 pause, 3 seek to the "progress" extra in milliseconds, 4 stop; every command
     * carries the same title and isLiving 0.
     */
    private static Intent command(Application app, int flag, String url) {
        return new Intent(app, AudioPlayService.class).putExtra("flag", flag).putExtra("url", url)
                .putExtra("title", "早间新闻播报").putExtra("isLiving", 0);
    }

    @Test
    public void playsPausesSeeksAndStopsWithItsNotification() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        String url = ApiEndpoints.Hosts.baseHost.replace("/mob", "") + "/media/audio/4001.mp3";
        // the host's player: this address holds three minutes of audio
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(180000, 0));

        // create() and then startCommand(0, 1) deliver the flag-1 intent given to buildService as
        // start id 1; the later commands use ids 2 to 5 so each looks like a fresh start request.
        ServiceController<AudioPlayService> controller = Robolectric.buildService(AudioPlayService.class, command(app, 1, url))
                .create().startCommand(0, 1);
        AudioPlayService service = controller.get();
        // the service's progress timer is a real thread; the test drives the player from the main thread only
        java.lang.reflect.Field timer = AudioPlayService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(service)).cancel();
        // Running the main looper's queued work lets the start command take effect before
        // isPlaying is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("playing", service.mediaPlayer.isPlaying());
        assertNotNull("a foreground notification", shadowOf(service).getLastForegroundNotification());

        // Later commands go straight to onStartCommand on the same instance, so one player sees
        // pause, seek, resume and stop in that order.
        service.onStartCommand(command(app, 2, url), 0, 2);
        assertFalse("paused", service.mediaPlayer.isPlaying());
        service.onStartCommand(command(app, 3, url).putExtra("progress", 60000), 0, 3);
        // The position must land within a second after the 60000 ms mark of the 180000 ms media;
        // the upper bound leaves slack for the 100 ms the looper is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int at = service.mediaPlayer.getCurrentPosition();
        assertTrue("at the minute mark: " + at, at >= 60000 && at < 61000);
        service.onStartCommand(command(app, 1, url), 0, 4);
        assertTrue("resumed", service.mediaPlayer.isPlaying());

        // the notification's play/pause button, tapped as the user does
        tapNotificationButton(app, service);
        assertFalse("paused from the notification", service.mediaPlayer.isPlaying());
        tapNotificationButton(app, service);
        assertTrue("resumed from the notification", service.mediaPlayer.isPlaying());

        // The stop is checked on the service's own playing field, and isStoppedBySelf shows the
        // service called stopSelf rather than being stopped from outside.
        service.onStartCommand(command(app, 4, url), 0, 5);
        assertFalse("stopped", service.playing);
        // on a device the service is destroyed next and its receiver goes with it
        assertTrue("the service ends itself", shadowOf(service).isStoppedBySelf());
        // destroy() completes the lifecycle the controller started in this test.
        controller.destroy();
    }

    @Test
    public void aPlayCommandForAnAddressThatCannotBeOpenedEndsTheService() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        String url = ApiEndpoints.Hosts.baseHost.replace("/mob", "") + "/media/audio/4999.mp3";
        // the host's player: this address cannot be opened
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(url)), new java.io.IOException("cannot open " + url));

        // Only create() runs here, so the shadow's invalid-state behaviour can be set on the
        // player before any command reaches it.
        ServiceController<AudioPlayService> controller = Robolectric.buildService(AudioPlayService.class, command(app, 1, url)).create();
        AudioPlayService service = controller.get();
        // as a device's player does, a call in a state that does not allow it throws
        shadowOf(service.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The flag-1 command now meets the IOException registered for 4999.mp3.
        controller.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("not playing", service.mediaPlayer.isPlaying());
        assertTrue("the service ends itself", shadowOf(service).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    public void theVitamioPlayersProgressTickIsSentAsAProgressBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // get() without create() gives an instance with no lifecycle run; its player field is
        // filled by hand below.
        AudioPlayServiceVitamio service = Robolectric.buildService(AudioPlayServiceVitamio.class).get();
        service.player = new io.vov.vitamio.MediaPlayer(app);
        service.player.setDataSource("http://localhost/media/audio/4001.mp3");
        service.player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        service.player.start();

        // The timer task's run() is called synchronously instead of being scheduled, and the last
        // broadcast sent must carry the progress action.
        new ProgressTimerTask2(service).run();
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.norridex.audio_play", sent.get(sent.size() - 1).getAction());
    }

    /**
     * Inflates the latest foreground notification's remote views into a throwaway FrameLayout,
     * clicks the play/pause view as a tap would, then idles the main looper so what the click
     * posts is handled before the caller checks the player; reading the notification each time
     * means an updated one is used.
     */
    private static void tapNotificationButton(Application app, AudioPlayService service) {
        android.widget.FrameLayout shade = new android.widget.FrameLayout(app);
        android.view.View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(app, shade);
        shown.findViewById(com.jalrirex.app.audioplayer.R.id.imageview_notification_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
