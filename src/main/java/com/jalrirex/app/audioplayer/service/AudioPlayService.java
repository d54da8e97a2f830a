/*
 * Runs a started, unbound Android service that plays one audio stream through a single
 * MediaPlayer. It is driven by "flag" intents in onStartCommand and by broadcasts that
 * ActionReceiver gets from the notification buttons and other components. onCreate builds the
 * player, registers the receiver and takes a wake lock. startPlayback resets the player to a new
 * URL, starts a one-second progress timer and prepares asynchronously, and PreparedListener gets
 * the prepared callback. The playing and paused flags and currentUrl are shared by the intent
 * handler, the receiver and the player callbacks. Changes are announced through widget-status
 * broadcasts and through the reused stateIntent.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jalrirex.app.audioplayer.R;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.receiver.ServiceBroadcastRecevier;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.NotificationChannelHelper;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own completion listener, so the end of a track resets the player, sends pos -1 and
 * stops the service.
 */
public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Resolved once at class load from the BaseApplication instance, so that instance must exist
     * before this class is touched; every action string below is prefixed with it.
     */
    public static final String packageName = BaseApplication.getInstance().getPackageName();
    public static final String AUDIO_PLAY_ACTION = packageName + ".audio_play";// 当音频播放结束发送该广播
    /**
     * The receiver reads "pos" as a percentage of the duration, not as milliseconds.
     */
    public static final String AUDIO_PLAY_ONE_ACTION = packageName
            + ".audio_play_one";// 该广播为调整进度广播

    public static final String UPDATE_STATUS_WIDGET_START_ACTION = packageName
            + ".UPDATA_STATUS_FROM_WIDGET_START";// 该广播为恢复播放时广播

    public static final String UPDATE_STATUS_WIDGET_STOP_ACTION = packageName
            + ".UPDATA_STATUS_FROM_WIDGET_STOP";//该广播为停止广播

    public static final String AUDIO_SERVICE_PAUSE_ACTION = packageName + ".AUDIO_SERVICE_PAUSE";//该广播用于暂停音频播放

    public static final String UPDATE_STATUS_WIDGET_PAUSE_ACTION = packageName
            + ".UPDATA_STATUS_FROM_WIDGET_PAUSE";//暂停时发送该广播

    /**
     * Toggles between playing and paused; the notification's play button sends it.
     */
    public static final String UPDATE_STATUS_ACTION = packageName + ".UPDATA_STATUS";

    /**
     * Sent through the shared stateIntent: data 1000 after a start through flag 1, and 1001 after
     * pause, stop, completion or destroy.
     */
    public static final String AUDIO_STATE_ACTION = packageName + ".audio.STATE";

    private ActionReceiver actionReceiver;
    MediaPlayer mediaPlayer;
    /**
     * Compared with pendingUrl to decide whether a flag 1 start loads a new track or resumes the
     * current one.
     */
    String currentUrl;
    String appName;
    protected String className = AudioPlayService.class.getName();
    private AudioManager audioManager;
    private Timer timer;
    private TimerTask progressTask;

    /**
     * Used when cancelling the notification.
     */
    private final int notificationId = 987654320;
    private NotificationManager notificationManager;
    private Notification notification;
    private PowerManager.WakeLock wakeLock;
    /**
     * Kept in step with the player by the callers, since pausePlayback and stopPlayback do not
     * change it themselves.
     */
    protected boolean playing = false;
    protected boolean paused = false;
    protected boolean created = false;
    public String configName = "";
    /**
     * One intent reused for every state broadcast, so each putExtra overwrites the previous value;
     * a send that sets only "data" carries whatever "url" was last stored.
     */
    Intent stateIntent = new Intent(AUDIO_STATE_ACTION);
    /**
     * Holds the last "url" extra received, even when it is not played.
     */
    String pendingUrl = "";
    private Uri dataUri;
    public String title = "";
    private JumpModel jumpModel;
    /**
     * Taken from the "isLiving" extra on flag 1 intents.
     */
    int living = 0;


    /**
     * Asks for lasting focus on the music stream, and focus changes go to focusListener; it is
     * called after each mediaPlayer.start() in this class.
     */
    final void requestAudioFocus() {
        audioManager.requestAudioFocus(focusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Works like pausePlayback, but the widget pause broadcast also carries isLoseAudioFocus so
     * receivers can tell a focus loss from a user pause; playing is left unchanged.
     */
    public void pausePlaybackOnFocusLoss(boolean isLoseAudioFocus) {
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            //pasue 状态
            Intent intent = new Intent();
            intent.setAction(UPDATE_STATUS_WIDGET_PAUSE_ACTION);
            if (currentUrl != null)
                intent.putExtra("url", currentUrl);
            Logger.debug("isLoseAudioFocus : "+isLoseAudioFocus);
            intent.putExtra("isLoseAudioFocus",isLoseAudioFocus);
            sendBroadcast(intent);

        }
        // The 1001 state is sent even when there is no player.
        stateIntent.putExtra("url", currentUrl);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * Created with the instance, so it exists before onCreate can request focus.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Returns the player to the idle state so a later startPlayback can set a new data source
        // on it.
        mediaPlayer.reset();
        Intent intent = new Intent();
        // A position of -1 tells listeners that playback ended, not a real position.
        intent.putExtra("pos", (long) -1);
        intent.setAction(AUDIO_PLAY_ACTION);
        if (currentUrl != null) {
            intent.putExtra("url", currentUrl);
        }
        sendBroadcast(intent);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        // stopSelf does not return early, so the state broadcast below still goes out; onDestroy
        // later sends 1001 again.
        stopSelf();
        stateIntent.putExtra("url", currentUrl);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The "audio" channel must exist before showNotification builds a notification on that
        // channel id.
        NotificationChannelHelper.createChannel(getApplicationContext(), "audio", "音频播放通知");
        configName = getString(R.string.app_config_name);
        created = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);//防止锁屏
        appName = getResources().getString(R.string.app_name);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_STATUS_WIDGET_START_ACTION);
        intentFilter.addAction(UPDATE_STATUS_WIDGET_STOP_ACTION);
        intentFilter.addAction(AUDIO_PLAY_ONE_ACTION);
        intentFilter.addAction(UPDATE_STATUS_ACTION);
        intentFilter.addAction(AUDIO_SERVICE_PAUSE_ACTION);
        // With no handler given, onReceive runs on the main thread, the same thread as the
        // lifecycle methods, so the shared flags are not touched from two threads here.
        registerReceiver(actionReceiver, intentFilter, null, null);
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        // The wake lock is held for the whole life of the service and released only in onDestroy.
        acquireWakeLock();
    }

    @Override
    public void onDestroy() {
        // Tears down in order: wake lock, focus, foreground state, timer, then stopPlayback before
        // release, because a released player can no longer be stopped.
        releaseWakeLock();
        abandonAudioFocus();
        stopForeground(true);
        if (notificationManager != null)
            notificationManager.cancel(notificationId);
        if (progressTask != null)
            progressTask.cancel();
        if (timer != null)
            timer.cancel();
        if (mediaPlayer != null) {
            // stopPlayback also sends its own stop broadcast and 1001 state.
            stopPlayback();
            mediaPlayer.release();
        }
        if (actionReceiver != null)
            unregisterReceiver(actionReceiver);

        stateIntent.putExtra("url", currentUrl);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * 这里处理所有收到的广播
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AUDIO_PLAY_ONE_ACTION.equals(action)) {
                int pos = intent.getExtras().getInt("pos");
                Logger.debug("progress_sercice===" + pos);
                if (mediaPlayer != null) {
                    try {
                        // Converts the percentage to milliseconds; for example pos 25 with a
                        // duration of 200000 ms seeks to 50000 ms. Exceptions from the seek are
                        // logged and ignored.
                        long newPos = (pos * mediaPlayer.getDuration()) / 100;
                        mediaPlayer.seekTo((int) newPos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (UPDATE_STATUS_ACTION.equals(action)) {
                if (mediaPlayer != null) {
                    // When playing, the notification switches to the play icon so its button
                    // offers resume, and then playback pauses; otherwise it shows the pause icon,
                    // starts again and announces the start.
                    if (playing) {// 播放广播
                        showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                                R.drawable.audio_player_icon_audio_play_in_notification, title, configName);
                        pausePlayback();
                        playing = false;
                    } else {// 暂停广播
                        showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                                R.drawable.audio_player_icon_audio_pause_in_notification, title, configName);
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            requestAudioFocus();
                            playing = true;
                        }
                        // play状态
                        Intent intent2 = new Intent();
                        intent2.setAction(UPDATE_STATUS_WIDGET_START_ACTION);
                        if (currentUrl != null)
                            intent2.putExtra("url", currentUrl);
                        sendBroadcast(intent2);
                    }
                }
            } else if (UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {
                // The close button of the notification ends up here; stopPlayback also stops the
                // service.
                stopPlayback();
            } else if (AUDIO_SERVICE_PAUSE_ACTION.equals(action)) {
                // Ignored unless something is playing, so a repeated pause sends no second
                // broadcast.
                if (playing) {// 播放广播
                    playing = false;
                    pausePlayback();
                    // 显示通知
                    showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                            R.drawable.audio_player_icon_audio_play_in_notification, title, configName);
                    // pause状态
                    Intent intent2 = new Intent();
                    intent2.setAction(UPDATE_STATUS_WIDGET_PAUSE_ACTION);
                    if (currentUrl != null)
                        intent2.putExtra("url", currentUrl);
                    sendBroadcast(intent2);
                }
            }

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts the service after killing it; nothing is
        // played then.
        if (intent == null)
            return Service.START_STICKY_COMPATIBILITY;
        // Without a flag the value is -1, which falls through to the default branch.
        int flag = intent.getIntExtra("flag", -1);
        // The url, title and jump extras replace stored values only when present, so a later
        // control intent can leave them out.
        if (intent.getStringExtra("url") != null) {
            pendingUrl = intent.getStringExtra("url");
        }
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }
        if (intent.getSerializableExtra("jump")!=null){
            jumpModel = (JumpModel) intent.getSerializableExtra("jump");
        }
        // A flag 1 start with a different URL, or with none loaded yet, begins new playback and
        // returns at once. For example, the first start has currentUrl null, so startPlayback
        // runs. The same URL, as judged by AudioUrlUtils.isSameUrl, falls through to case 1 and
        // resumes.
        if (flag == 1) {
            living = intent.getIntExtra("isLiving", 0);
            Logger.debug("AudioPlayService " + living + "\\n" + currentUrl + "\\n" + pendingUrl);
            Logger.debug("AudioPlayService isEquauls : " + AudioUrlUtils.isSameUrl(currentUrl, pendingUrl));
            if (living == 0) {
                if (null == currentUrl || !AudioUrlUtils.isSameUrl(currentUrl, pendingUrl)) {
                    currentUrl = pendingUrl;
                    playing = true;
                    startPlayback(currentUrl);
                    return Service.START_STICKY;
                }
            } else {
                if (null == currentUrl || !AudioUrlUtils.isSameUrl(currentUrl, pendingUrl)) {
                    currentUrl = pendingUrl;
                    playing = true;
                    startPlayback(currentUrl);
                    return Service.START_STICKY;
                }
            }

        }

        switch (flag) {
            case 1:// start
                // Resumes only when not already playing, but the notification is refreshed and
                // 1000 is sent either way.
                if (mediaPlayer != null) {
                    if (!playing) {
                        mediaPlayer.start();
                        requestAudioFocus();
                        playing = true;
                    }

                }
                showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                        R.drawable.audio_player_icon_audio_pause_in_notification, title, configName);
                // The "url" extra is not refreshed here, so it keeps the last value stored.
                stateIntent.putExtra("data", 1000);
                sendBroadcast(stateIntent);
                break;
            case 2://pause
                if (playing) {
                    pausePlayback();
                    // 显示通知
                    showNotification(appName, notificationId, R.drawable.app_config_placeholder_launcher_small,
                            R.drawable.audio_player_icon_audio_play_in_notification, title, configName);
                    playing = false;
                }
                break;
            case 3: //seekTo
                // "progress" is an absolute position in milliseconds, unlike the percentage used
                // by AUDIO_PLAY_ONE_ACTION.
                int progress = intent.getExtras().getInt("progress");
                mediaPlayer.seekTo(progress);
                break;
            case 4://stop
                // Cleared before stopPlayback, which stops the service.
                playing = false;
                stopPlayback();
                break;
            default:
                break;
        }
        // Returns the default start mode of Service for control intents and repeated starts.
        return super.onStartCommand(intent, flags, startId);
    }

    // 请求直播播放地址
    final void requestUrl(String url) {
        // The live play URL comes back through PlayUrlCallback, which holds this service.
        LiveApi.getInstance().getLivePlayUrl(new PlayUrlCallback(this), url);
    }

    private void setDataSource(String url) {
        // An empty URL does nothing here: the player is not reset and no source is set.
        if (ObjectUtils.isNotEmpty(url)) {
            try {
                // setDataSource is valid only in the idle state, so the player is reset first.
                mediaPlayer.reset();
                dataUri = Uri.parse(url);
                mediaPlayer.setDataSource(getBaseContext(), dataUri);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Any failure to load the source stops the service.
                stopSelf();
            } catch (SecurityException e) {
                e.printStackTrace();
                stopSelf();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                stopSelf();
            } catch (IOException e) {
                e.printStackTrace();
                stopSelf();
            }
        }
    }

    private void acquireWakeLock() {
        // A new lock is made only when none is held; the partial lock keeps the CPU running while
        // the screen is off.
        if (!ObjectUtils.isNotEmpty(wakeLock)) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE),
                    "PostLocationService");
            if (wakeLock != null)
                wakeLock.acquire();// 获得锁
        }
    }

    private void releaseWakeLock() {
        if (ObjectUtils.isNotEmpty(wakeLock)) {
            // Cleared after release so acquireWakeLock can create a new lock later.
            wakeLock.release();
            wakeLock = null;
        }
    }

    final void resolveUrl(String playUrl) {
        // The video play URL comes back through AltPlayUrlCallback, which holds this service.
        LiveApi.getInstance().getVideoPlayUrl(new AltPlayUrlCallback(this), playUrl);
    }

    final void abandonAudioFocus() {
        // Guarded so it can run from onDestroy and stopPlayback even if onCreate did not finish.
        if (audioManager != null && focusListener != null)
            audioManager.abandonAudioFocus(focusListener);
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * The Notification object is built once and reused; each call puts a fresh RemoteViews on it
     * with the title, the album text and drawbleId2 as the play button icon, then posts it through
     * startForeground.
     */
    void showNotification(String appName, int notificaiontId, int drawbleId, int drawbleId2, String title, String album) {
        if (null == notification) {
            notification = new NotificationCompat.Builder(this,"audio")
                    .setSmallIcon(drawbleId).setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
        //通知栏显示的内容
        RemoteViews contentView = new RemoteViews(this.getPackageName(),
                R.layout.audio_player_notification_play);
        contentView.setTextViewText(R.id.tv_title, title);
        contentView.setTextViewText(R.id.tv_desc, album);
        contentView.setImageViewResource(R.id.imageview_notification_play, drawbleId2);
        //添加点击通知跳转的页面
        Intent notificationIntent = new Intent(this, ServiceBroadcastRecevier.class);
        notificationIntent.putExtra("type", "from_audio_play_service");
        if (ObjectUtils.isNotEmpty(jumpModel)) {
            notificationIntent.putExtra("jump", jumpModel);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // jump model of the latest start reaches the tap handler.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        // 播放大的按钮
        Intent intent = new Intent();
        intent.setAction(UPDATE_STATUS_ACTION);
        if (currentUrl != null)
            intent.putExtra("url", currentUrl);

        // The play button sends UPDATE_STATUS_ACTION, which ActionReceiver handles as a play/pause
        // toggle.
        PendingIntent pendIntent = PendingIntent.getBroadcast(getBaseContext(),
                0, intent, 0);
        contentView.setOnClickPendingIntent(R.id.imageview_notification_play,
                pendIntent);
        // stop大的按钮
        Intent stopintent = new Intent();
        stopintent.setAction(UPDATE_STATUS_WIDGET_STOP_ACTION);
        if (currentUrl != null)
            stopintent.putExtra("url", currentUrl);

        // The close button sends the stop action, which ActionReceiver turns into stopPlayback.
        PendingIntent stopPendIntent = PendingIntent.getBroadcast(
                getBaseContext(), 0, stopintent, 0);
        contentView.setOnClickPendingIntent(R.id.imageview_notification_close,
                stopPendIntent);
        notification.contentView = contentView;
        // Makes the service foreground with this notification; repeating the call updates the
        // shown notification.
        startForeground(100, notification);

    }



    /**
     * Makes a new player only if there is none, then sets the prepared and completion listeners
     * again before a new source is loaded.
     */
    public void prepareMediaPlayer() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setScreenOnWhilePlaying(true);//防止锁屏
            }
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(this);



        } catch (Exception e) {
            // On failure it shows a toast, sends the same pos -1 end broadcast as completion, and
            // stops the service.
            e.printStackTrace();
            playing = false;
            Toast.makeText(this, "不能播放", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("pos", (long) -1);
            if (currentUrl != null)
                intent.putExtra("url", currentUrl);
            intent.setAction(AUDIO_PLAY_ACTION);
            sendBroadcast(intent);
            stopSelf();
        }
    }

    /**
     * Sets paused but leaves playing to the caller, which keeps the flags in step.
     */
    public void pausePlayback() {
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            //pasue 状态
            Intent intent = new Intent();
            intent.setAction(UPDATE_STATUS_WIDGET_PAUSE_ACTION);
            if (currentUrl != null)
                intent.putExtra("url", currentUrl);

            sendBroadcast(intent);

        }
        stateIntent.putExtra("url", currentUrl);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * Steps in order: give up focus, stop and reset the player, drop the notification, tell
     * widgets, stop the service, and send 1001. Errors from stop, for example on a player that was
     * never prepared, are logged and ignored.
     */
    public void stopPlayback() {
        abandonAudioFocus();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cancelNotification();
        // stop状态
        Intent intent2 = new Intent();
        intent2.setAction(UPDATE_STATUS_WIDGET_STOP_ACTION);
        if (currentUrl != null)
            intent2.putExtra("url", currentUrl);
        sendBroadcast(intent2);
        stopSelf();
        stateIntent.putExtra("url", currentUrl);
        stateIntent.putExtra("data", 1001);
        sendBroadcast(stateIntent);
    }

    /**
     * The order is needed: listeners are set, the source is loaded from a reset player, the timer
     * starts, and prepareAsync returns at once so PreparedListener takes over. If the source
     * failed to load, the IllegalStateException from prepareAsync is caught.
     */
    public void startPlayback(String playUrl) {
        paused = false;
        prepareMediaPlayer();
        setDataSource(playUrl);
        startProgressTimer();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        showNotification("测试", notificationId, R.drawable.app_config_placeholder_launcher_small, R.drawable.audio_player_icon_audio_pause_in_notification, title, configName);
    }

    /**
     * Cancelling the old Timer also drops its scheduled task, so only one progress task ticks,
     * once a second, starting at once.
     */
    public void startProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        progressTask = new ProgressTimerTask(this);
        timer.schedule(progressTask, 0, 1000);
    }

}
