/*
 * A small audio player bar that controls playback by sending intents to AudioPlayService and shows
 * the service's state from its broadcasts. setAudio stores the track and starts it, and togglePlay
 * and stop send further commands. A receiver registered in init updates the button, times and seek
 * bar, but only for broadcasts about the current URL. The play button's image level holds the
 * shared play state: 0 means not playing and 1 means playing. release() must be called to stop
 * playback and unregister the receiver.
 */
package com.jalrirex.graphic.live.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.graphic.live.R;

import io.vov.vitamio.MediaPlayer;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

public class GraphicAudioPlayerView extends RelativeLayout implements View.OnClickListener {
    private ImageView playButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private SeekBar seekBar;
    private ImageView closeButton;
    /**
     * Registered on the context in init; only release() unregisters it.
     */
    private AudioPlayReceiver playReceiver;

    /**
     * The current track. It is sent with every command, and each incoming broadcast is matched
     * against it.
     */
    private String audioUrl;
    private String audioTitle = "";
    private String audioContent = "";
    private View rootView;
    private OnAudioCompletionListener completionListener;
    private OnPlayingListener playingListener;

    /**
     * Shown while a play request is pending, and hidden by the first progress broadcast that
     * reports a position above 0.
     */
    View loadingLayout;

    Context context;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_play_btn) {
            //播放音频
            togglePlay();
        } else if (id == R.id.audio_close_btn) {
            //停止播放
            stop();
            // Closing also notifies the completion listener, passing null as the player.
            if (completionListener != null) {
                completionListener.onCompletion(null);
            }
        }
    }

    /**
     * 播放结束回调
     */
    public interface OnAudioCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public void setOnAudioCompletionListener(OnAudioCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface OnPlayingListener {
        void onPlaying();
    }

    public void setOnPlayingListener(OnPlayingListener playingListener) {
        this.playingListener = playingListener;
    }

    public GraphicAudioPlayerView(Context context) {
        super(context);
        init(context);
    }

    public GraphicAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphicAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view itself and registers the receiver for the service's
     * progress, start, stop and pause actions. The receiver stays registered until release() is
     * called.
     */
    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_graphic_audio_play, this);
        playButton = (ImageView) rootView.findViewById(R.id.voice_play_btn);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        playButton.setOnClickListener(this);
        startTimeView = (TextView) rootView.findViewById(R.id.start_time);
        seekBar = (SeekBar) rootView.findViewById(R.id.graphic_seekbar);
        seekBar.setProgress(0);
        endTimeView = (TextView) rootView.findViewById(R.id.end_time);
        closeButton = (ImageView) rootView.findViewById(R.id.audio_close_btn);
        closeButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new AudioSeekListener(this));

        playReceiver = new AudioPlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.AUDIO_PLAY_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        context.registerReceiver(playReceiver, filter);
    }

    public void setAudio(String url, String title, String content) {
        // An empty url hides the whole bar and shows a toast instead of starting playback.
        if (!ObjectUtils.isNotEmpty(url)) {
            this.setVisibility(GONE);
            ToastUtil.show(context, "音频地址为空");
            return;
        }
        audioUrl = url;
        audioTitle = title;
        audioContent = content;
        // Playback starts at once, and the loading layout stays visible until a progress broadcast
        // reports a position above 0.
        sendCommand(1, url);
        this.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
    }

    // flag: 1 播放, 2 暂停, 4 停止
    public void sendCommand(int flag, String audioUrl) {
        Logger.debug("flag==" + flag);
        // Every command is a startService intent carrying the url, a fixed default position, the
        // flag and the stored title and content.
        Intent sendIntent = new Intent(context, AudioPlayService.class);
        sendIntent.putExtra("url", audioUrl);
        sendIntent.putExtra("position", AudioUrlUtils.defaultId);
        sendIntent.putExtra("flag", flag);
        sendIntent.putExtra("title", audioTitle);
        sendIntent.putExtra("content", audioContent);
        context.startService(sendIntent);
        // Play resets the button to level 0, and a start broadcast from the service sets it to 1.
        if (flag == 1) {
            playButton.setImageLevel(0);
        }
    }

    public void togglePlay() {
        // At level 0 it sends play, shows loading, sets level 1 and notifies the playing listener.
        // Any other level sends pause (flag 2) and goes back to level 0.
        if (playButton.getDrawable().getLevel() == 0) {
            loadingLayout.setVisibility(VISIBLE);
            sendCommand(1, audioUrl);
            // This must come after sendCommand, because a play command resets the level to 0.
            playButton.setImageLevel(1);
            if (ObjectUtils.isNotEmpty(playingListener)) {
                playingListener.onPlaying();//监听器
            }
        } else {
            playButton.setImageLevel(0);
            sendCommand(2, audioUrl);
        }
    }

    /**
     * Sends stop (flag 4) and hides the bar; only setAudio makes it visible again.
     */
    public void stop() {
        sendCommand(4, audioUrl);
        this.setVisibility(GONE);
    }

    /**
     * Call this when the bar is discarded. The catch absorbs the IllegalArgumentException that
     * unregisterReceiver throws if the receiver is already unregistered.
     */
    public void release() {
        stop();
        try {
            context.unregisterReceiver(playReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores intents whose url does not match the current track according to
     * AudioUrlUtils.isSameUrl. The start, pause and stop actions set the button level and return
     * early. The progress action falls through to update the times and the seek bar.
     */
    private class AudioPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String audioUrl = intent.getStringExtra("url");
            // pos drives the seek bar, while the current position and duration are in
            // milliseconds, as formatTime expects.
            long audioPos = intent.getLongExtra("pos", 0);
            long currentPosition = intent.getLongExtra("currentPostion", 0);
            long totalDuration = intent.getLongExtra("duration", 0);

            if (audioUrl != null && AudioUrlUtils.isSameUrl(audioUrl, GraphicAudioPlayerView.this.audioUrl)) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {
                    //状态改变 播放开始
                    if (playButton != null) {
                        playButton.setImageLevel(1);
                    }
                    return;
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {
                    //状态改变 播放暂停
                    if (playButton != null) {
                        playButton.setImageLevel(0);
                    }
                    return;
                } else if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {
                    //状态改变 播放停止
                    if (playButton != null) {
                        if (playButton != null) {
                            playButton.setImageLevel(0);
                        }
                    }
                    if (seekBar != null) {
                        seekBar.setProgress(0);
                    }
                    // A stop broadcast also hides the bar through stop(), which sends one more
                    // stop command to the service.
                    stop();
                    return;
                } else {
                    //播放进度改变广播
                    if(AudioPlayService.AUDIO_PLAY_ACTION.equals(action)) {
                        // Only the first progress broadcast with a positive position hides the
                        // loading layout.
                        if(currentPosition > 0 && loadingLayout.getVisibility() == VISIBLE) {
                            loadingLayout.setVisibility(GONE);
                        }
                    }
                }
                Logger.debug(currentPosition + "--" + totalDuration);
                if (startTimeView != null) {
                    startTimeView.setText(formatTime(currentPosition));
                }
                if (endTimeView != null) {
                    endTimeView.setText(formatTime(totalDuration));
                }

                if (seekBar != null && playButton != null) {
                    // pos is cast to int for the seek bar. A pos of -1 means not playing and sets
                    // level 0, and any other value sets level 1.
                    seekBar.setProgress((int) audioPos);
                    if (audioPos == -1) {
                        playButton.setImageLevel(0);
                    } else {
                        playButton.setImageLevel(1);
                    }
                }
            }
        }
    }


    /**
     * Converts milliseconds to mm:ss, or to hh:mm:ss once a full hour is reached. For example,
     * 3725000 ms gives 3725 s, 62 min and 1 h, so 01:02:05, while 65000 ms gives 01:05.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(long time) {
        long _time = time / 1000;
        long minTime = _time / 60;
        long hourTime = minTime / 60;
        long second = _time % 60;
        long minute = minTime % 60;
        if (hourTime <= 0) {
            return String.format("%02d:%02d", minute,second);
        } else {
            return String.format("%02d:%02d:%02d", hourTime, minute, second);
        }
    }

}
