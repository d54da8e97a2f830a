/*
 * A foreground Android Service that plays one audio URL at a time through the Vitamio MediaPlayer
 * and keeps a notification, broadcasts and audio focus in step with it. Commands arrive two ways:
 * onStartCommand reads a "flag" extra (1 plays or resumes, 2 pauses, 3 seeks, 4 stops), and
 * PlayerControlReceiver handles broadcasts, including those from the notification buttons. play
 * resets the player, sets the source, starts the once-a-second progress timer and prepares
 * asynchronously; the prepared listener attached in preparePlayer carries on from there. The
 * playing and paused flags, url and stateIntent are shared state, and the listener objects are
 * built with a reference to this service.
 */
package com.jalrirex.app.audioplayer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jalrirex.app.audioplayer.R;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.receiver.ServiceBroadcastRecevier;
import com.jalrirex.app.common.util.NotificationChannelHelper;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：基于Vitamio的音频播放服务
 */
public class AudioPlayServiceVitamio extends Service implements MediaPlayer.OnCompletionListener{
    protected String logTag = AudioPlayServiceVitamio.class.getName();
    /**
     * Created in the constructor and passed to every focus request and abandon, so the same
     * instance is used for both.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener;
    private final int notificationId = 987654320;
    /**
     * Set before preparation finishes in onStartCommand, so it can be true while the player is
     * still preparing.
     */
    protected boolean playing = false;
    /**
     * Set by pausePlayback and pauseForFocus; only play clears it.
     */
    protected boolean paused = false;
    protected boolean initialized = false;
    public String configName = "";
    /**
     * 播放器动作监听广播
     */
    private PlayerControlReceiver receiver;
    /**
     * Audio管理器
     */
    private AudioManager audioManager;
    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock;
    MediaPlayer player;
    /**
     * One Intent is reused for every state broadcast: its url and data extras are overwritten
     * before each send, and an extra keeps its last value until it is replaced.
     */
    Intent stateIntent = new Intent("com.candu.audio.STATE");
    private  NotificationManager notificationManager;
    /**
     * play returns early while this is null, which covers an empty first path or an IOException
     * from setSource.
     */
    private Uri mediaUri;
    /**
     * 通知栏
     */
    private Notification notification;
    /**
     * 定时器
     */
    private Timer timer;
    /**
     * 定时刷新进度
     */
    private TimerTask timerTask;
    /**
     * Holds the last url extra received; onStartCommand copies it into url only when it differs
     * from the current one according to AudioUrlUtils.isSameUrl.
     */
    String sourceUrl = "";
    /**
     * 当前播放URL
     */
    String url;
    public String title = "";
    /**
     * 0->点播，其他->直播
     */
    int living = 0;

    /**
     * Does nothing if audioManager or focusListener is null, so stopPlayback and onDestroy can
     * call it unconditionally.
     */
    final void abandonAudioFocus() {
        if (audioManager != null && focusListener != null)
            audioManager.abandonAudioFocus(focusListener);
    }

    String appName;

    public AudioPlayServiceVitamio() {
        // The focus listener is made here rather than in onCreate, so it exists before any focus
        // request.
        focusListener = new AudioFocusListener2(this);
    }

    /**
     * Handles the broadcasts registered in onCreate: a seek by percentage, a play/pause toggle
     * from the notification button, a stop, and a pause.
     */
    private class PlayerControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.norridex.audio_play_one".equals(action)) {
                // pos is read as a percentage of the duration; for example, with a duration of
                // 200000 ms and pos 25, the seek target is 200000*25/100 = 50000 ms.
                int progress = intent.getExtras().getInt("pos");
                Logger.debug("progress_sercice===" + progress);
                if (player != null)
                    player.seekTo(player.getDuration() * progress / 100);
            } else if ("com.norridex.cando.UPDATA_STATUS".equals(action)) {
                if (player != null) {
                    // Toggles on the playing flag rather than on the player's own state: when
                    // playing, it pauses and shows the play icon; otherwise it starts and shows
                    // the pause icon.
                    if (playing) {
                        showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                                R.drawable.audio_player_icon_audio_play_in_notification, title, configName);
                        pausePlayback();
                        playing = false;
                    } else {
                        showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                                R.drawable.audio_player_icon_audio_pause_in_notification, title, configName);
                        if (player != null) {
                            player.start();
                            requestAudioFocus();
                            playing = true;
                        }
                        Intent i = new Intent();
                        i.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_START");
                        if (url != null)
                            i.putExtra("url", url);
                        sendBroadcast(i);
                    }
                }
            } else if ("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP".equals(action)) {
                stopPlayback();
            } else if ("com.norridex.cando.AUDIO_SERVICE_PAUSE".equals(action)) {
                // Pauses only while playing, so a repeated pause broadcast sends nothing.
                if (playing) {
                    playing = false;
                    pausePlayback();
                    showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification, title, configName);
                    Intent i = new Intent();
                    i.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_PAUSE");
                    if (url != null)
                        i.putExtra("url", url);
                    sendBroadcast(i);
                }
            }
        }
    }

    /**
     * Asks for long-term focus on the music stream. The return value is ignored, so playback goes
     * on even if focus is refused. audioManager must already be set by onCreate.
     */
    final void requestAudioFocus() {
        audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the player and reports pos -1 on the progress action, the same value
        // preparePlayer sends on failure. It then removes the notification, stops the service and
        // sends state 1001.
        mp.reset();

        Intent intent = new Intent();
        intent.putExtra("pos", -1);
        intent.setAction("com.norridex.audio_play");

        if (url != null)
            intent.putExtra("url", url);

        sendBroadcast(intent);
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
        // stopSelf only schedules the shutdown, so the broadcast below still goes out, and
        // onDestroy later sends 1001 again.
        stopSelf();

        stateIntent.putExtra("url", url);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    @Override
    public void onCreate() {
        // Creates the "audio" channel that showNotification's builder uses, before any
        // notification is posted.
        NotificationChannelHelper.createChannel(getApplicationContext(),"audio","音频播放通知");

        Vitamio.isInitialized(this);

        configName = getString(R.string.app_config_name);
        initialized = true;
        // This player is built with a second constructor argument of true; preparePlayer builds a
        // new one without it only if this one is null.
        player = new MediaPlayer(this, true);
        player.setOnCompletionListener(this);
        player.setScreenOnWhilePlaying(true);
        appName = this.getResources().getString(R.string.app_name);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        receiver = new PlayerControlReceiver();
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_START");
        commandFilter.addAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP");
        commandFilter.addAction("com.norridex.audio_play_one");
        commandFilter.addAction("com.norridex.cando.UPDATA_STATUS");
        commandFilter.addAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // service.
        registerReceiver(receiver, commandFilter, null, null);

        player.setOnInfoListener(new InfoListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        // A partial wake lock is held from creation until onDestroy releases it, which keeps the
        // CPU running during playback with the screen off.
        acquireWakeLock();
    }

    private void acquireWakeLock() {
        // Creates and acquires a lock only when none is held yet, so a second call makes no extra
        // lock.
        if (!ObjectUtils.isNotEmpty(wakeLock)) {
            PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "PostLocationService");

            if (wakeLock != null)
                wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (ObjectUtils.isNotEmpty(wakeLock)) {
            wakeLock.release();
            // Cleared so that acquireWakeLock can make a fresh lock later.
            wakeLock = null;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the wake lock, focus, foreground state and notification, the
        // progress timer, the player (stopped, then released) and the receiver, and finally sends
        // a last 1001 state.
        releaseWakeLock();
        abandonAudioFocus();
        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null)
            timer.cancel();

        if (player != null) {

            // stopPlayback runs before release because stop and reset apply only to a player that
            // has not been released.
            stopPlayback();
            player.release();
        }

        if (receiver != null)
            unregisterReceiver(receiver);

        stateIntent.putExtra("url", url);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting a sticky service; the method returns
        // without touching any state.
        if (intent == null) return START_STICKY_COMPATIBILITY;
        // Defaults to -1 when absent, which matches no case below, so only the url and title
        // extras are applied.
        int streamFlag = intent.getIntExtra("flag", -1);
        // url and title are replaced only when those extras are present, so a pause or seek
        // command can leave them out.
        if (intent.getStringExtra("url") != null) {
            sourceUrl = intent.getStringExtra("url");
        }
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }
        // A new or different url starts fresh playback and returns at once, while the same url
        // falls through to case 1, which only resumes. For example, flag 1 sent twice with one url
        // plays it once, and the second command just redraws the notification and resends state.
        if (streamFlag == 1) {
            living = intent.getIntExtra("isLiving", 0);
            Logger.debug(living + ":" + url + ":" + sourceUrl);
            // Both values of living take the same path here.
            if (living == 0) {
                if (url == null || !AudioUrlUtils.isSameUrl(url, sourceUrl)) {
                    url = sourceUrl;
                    playing = true;
                    play(url);
                    return START_STICKY;
                }
            } else {
                if (url == null || !AudioUrlUtils.isSameUrl(url, sourceUrl)) {
                    url = sourceUrl;
                    playing = true;
                    play(url);
                    return START_STICKY;
                }
            }
        }
        switch (streamFlag) {
            case 1:
                // Starts only when not playing, so a repeated command does not restart the audio.
                if (player != null && playing == false) {
                    player.start();
                    requestAudioFocus();
                    playing = true;
                }

                showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_pause_in_notification,title, configName);
                // The url extra is not refreshed here, so stateIntent keeps the url from its last
                // send.
                stateIntent.putExtra("data", 1000);
                sendBroadcast(stateIntent);
                break;
            case 2:
                if (playing) {
                    pausePlayback();
                    showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_play_in_notification,title, configName);
                    playing = false;
                }
                break;
            case 4:
                playing = false;
                stopPlayback();
                break;
            case 3:
                // progress is an absolute position passed straight to seekTo, unlike the
                // receiver's percentage seek.
                int progress = intent.getExtras().getInt("progress");
                this.player.seekTo(progress);
                break;

        }

        // Commands that do not start a new url return the superclass result; a new url returns
        // START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }


    private void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
    }
    /**
     * Asks LiveApi for a playable address, with a callback built around this service.
     */
    final void fetchDetailUrl(String url) {
        LiveApi.getInstance().getVideoPlayUrl(new RetryPlayUrlCallback(this), url);
    }
    /**
     * Same as fetchDetailUrl but uses the live play-URL request.
     */
    final void fetchPlayUrl(String fullUrl) {
        LiveApi.getInstance().getLivePlayUrl(new PlayUrlCallback2(this), fullUrl);
    }

    /**
     * Resets first because the player accepts a data source only in its idle state. Each failure
     * stops the service, but only IOException also clears mediaUri. An empty path does nothing and
     * leaves mediaUri as it was.
     */
    private void setSource(String path) {
        if (ObjectUtils.isNotEmpty(path)) {
            try {
                player.reset();
                mediaUri = Uri.parse(path);
                player.setDataSource(this.getBaseContext(), mediaUri);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                this.stopSelf();
            } catch (SecurityException e) {
                e.printStackTrace();
                this.stopSelf();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                this.stopSelf();
            } catch (IOException e) {
                e.printStackTrace();
                mediaUri = null;
                this.stopSelf();
            }

        }
    }

    /**
     * Builds the notification once and reuses it, attaching a fresh RemoteViews on each call with
     * the title, description and the given play or pause icon. The icon sends the toggle action
     * and the close view sends the stop action, both handled by PlayerControlReceiver.
     * startForeground reposts the notification each time.
     */
    void showNotification(String text, int id, int smallIcon, int bigIcon, String title, String desc) {
        if (notification == null)
            notification = new NotificationCompat.Builder(AudioPlayServiceVitamio.this,"audio")
                    .setSmallIcon(smallIcon)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis()).build();

        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.audio_player_notification_play);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_desc, desc);
        remoteViews.setImageViewResource(R.id.imageview_notification_play, bigIcon);
        // 指定待启动的内容
        Intent intent = new Intent(this, ServiceBroadcastRecevier.class);
        intent.putExtra("type", "from_audio_play_service");
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pIntent;

        Intent intent2 = new Intent();
        intent2.setAction("com.norridex.cando.UPDATA_STATUS");
        if (url != null)
            intent2.putExtra("url", url);
        // Both button PendingIntents use request code 0 but stay distinct because their actions
        // differ.
        PendingIntent pi2 = PendingIntent.getBroadcast(getBaseContext(), 0, intent2, 0);
        remoteViews.setOnClickPendingIntent(R.id.imageview_notification_play, pi2);

        Intent intent3 = new Intent();
        intent3.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP");
        if (url != null)
            intent3.putExtra("url", url);
        PendingIntent pi3 = PendingIntent.getBroadcast(getBaseContext(), 0, intent3, 0);
        remoteViews.setOnClickPendingIntent(R.id.imageview_notification_close, pi3);

        notification.contentView = remoteViews;

        // 用startForeground方法来提醒用户有前台Service来运行
        this.startForeground(100, notification);
    }

    /**
     * Creates a player only if none exists, and attaches the prepared and completion listeners
     * before play calls prepareAsync. On any exception it clears playing, shows a toast, reports
     * pos -1 and stops the service.
     */
    public void preparePlayer() {
        try {
            if (player == null) {
                player = new MediaPlayer(this);
                player.setScreenOnWhilePlaying(true);
            }
            player.setOnPreparedListener(new PlayerPreparedListener(this));
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            Toast.makeText(this, "不能播放", 0).show();
            Intent intent = new Intent();
            intent.putExtra("pos", -1);
            if (url != null)
                intent.putExtra("url", url);
            intent.setAction("com.norridex.audio_play");
            sendBroadcast(intent);
            stopSelf();
        }
    }

    /**
     * Sets paused and sends the 1001 state even when the player is null; the widget pause
     * broadcast goes out only when a player exists.
     */
    public void pausePlayback() {
        paused = true;
        if (player != null) {
            player.pause();
            Intent intent = new Intent();
            intent.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_PAUSE");
            if (url != null)
                intent.putExtra("url", url);
            sendBroadcast(intent);
        }

        stateIntent.putExtra("url", url);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * Gives up focus first, then stops and resets the player with errors only printed, since stop
     * can throw in some player states. It then clears the notification, broadcasts the stop, stops
     * the service and sends 1001.
     */
    public void stopPlayback() {
        abandonAudioFocus();

        if (player != null) {
            try{
                player.stop();
                player.reset();
            } catch (Exception er){
                er.printStackTrace();
            }
        }
        cancelNotification();
        Intent intent = new Intent();
        intent.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_STOP");
        if (url != null)
            intent.putExtra("url", url);
        sendBroadcast(intent);
        stopSelf();

        stateIntent.putExtra("url", url);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * The order matters: listeners are attached, then the source is set, then the timer starts and
     * prepareAsync runs, and the player actually starts later in the prepared listener. If
     * mediaUri is still null, it returns before the timer and the notification.
     */
    public void play(String songPath) {
        paused = false;
        preparePlayer();
        setSource(songPath);
        if (mediaUri == null)
            return;
        startProgressTimer();
        if (player != null)
            player.prepareAsync();
        showNotification("测试", notificationId, R.drawable.app_config_placeholder_launcher_small,R.drawable.audio_player_icon_audio_pause_in_notification,title, configName);
    }

    /**
     * Works like pausePlayback but adds an isLoseAudioFocus extra to the widget pause broadcast.
     */
    public void pauseForFocus(boolean isLoseAudioFocus) {
        paused = true;
        if (player != null) {
            player.pause();
            Intent intent = new Intent();
            intent.setAction("com.norridex.cando.UPDATA_STATUS_FROM_WIDGET_PAUSE");
            if (url != null)
                intent.putExtra("url", url);

            Logger.debug("isLoseAudioFocus : " + isLoseAudioFocus);
            intent.putExtra("isLoseAudioFocus", isLoseAudioFocus);
            sendBroadcast(intent);
        }

        stateIntent.putExtra("url", url);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * 发送播放进度的广播。
     * 刷新时间为一秒
     */
    public void startProgressTimer() {
        // Cancelling the old timer first keeps at most one progress task firing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        timerTask = new ProgressTimerTask2(this);

        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is driven only by start commands and
        // broadcasts.
        return null;
    }
}
