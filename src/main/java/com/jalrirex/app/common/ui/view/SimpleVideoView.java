/*
 * Wraps a Vitamio VideoView, inflated from a layout with a seek bar, time label, buffering spinner
 * and play button. It passes the player's prepared, completion and error events to optional
 * listeners. Callers hand it a URL or a VideoInforBean through setData, which stores the URL and
 * start point and begins loading. When the player reports prepared, the duration is recorded and
 * shown, and playback seeks to the start point. Buffering info events pause or resume the player
 * and post or remove the progress message on the handler, while refreshProgress updates the label
 * and seek bar from the current position.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.VideoInforBean;

import core.util.base.ObjectUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

public class SimpleVideoView extends FrameLayout  implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener{

    VideoView videoView;
    /**
     * Empty until setData accepts a URL, and reset to empty by stop; loadVideo parses whatever it
     * currently holds.
     */
    String videoUrl = "";/** 视频Url */
    /**
     * Passed to seekTo, so it is in milliseconds. A negative value passed to setData is ignored,
     * and the previous value is kept.
     */
    private int startPosition = 0;/** 起始播放点 */
    /**
     * In the shown code this only decides the play button's visibility: true hides it, false shows
     * it.
     */
    private boolean autoPlay = true;
    /**
     * Message id that is both sent and removed on the handler, so posting and cancelling refers to
     * the same messages.
     */
    private static final int VIDEO_PROGRESS_UPDATE = 990;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private TextView timeView;
    private ImageView playButton;
    /**
     * Duration in milliseconds. It stays 0 until onPrepared sets it, and updateProgress does
     * nothing while it is 0 or less.
     */
    private long duration = 0;

    /**
     * Handler built around this view; progress-update messages are queued and removed through it.
     */
    public Handler handler = new VideoProgressHandler(this);

    private boolean silentMode = false;/** 静音模式 */

    private VideoInforBean videoInfo;/** 视频信息 */

    private Context context;
    private View rootView;



    private VideoPreparedListener preparedListener;
    private VideoPlayCompletionListener completionListener;
    private VideoPlayErrorListener errorListener;

    public SimpleVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    /**
     * 绑定播放器事件
     */
    private void bindPlayerListeners(){
        // Runs once from findViews after videoView has been found. This view registers itself for
        // all five player events and sets high quality and a buffer size of 3.
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
        videoView.setBufferSize(3);
        videoView.setZOrderMediaOverlay(true);
    }

    /**
     * 设置视频地址
     *
     * @param url 视频地址
     */
    public void setData(String url) {
        // Starts from position 0 with auto-play on.
        setData(url, 0);
    }

    /**
     * 设置视频地址
     *
     * @param url           视频地址
     * @param startPosition 起始播放点
     */
    public void setData(String url, int startPosition) {
        setData(url, startPosition, true);
    }

    /**
     * 设置视频地址
     *
     * @param url           视频地址
     * @param startPosition 起始播放点
     */
    public void setData(String url, int startPosition, boolean autoPlay) {
        // Returns with nothing changed when ObjectUtils does not report the URL as non-empty, so
        // the previous URL and video stay in place.
        if (!ObjectUtils.isNotEmpty(url))
            return;
        videoUrl = url;
        // A negative start keeps the previous point. For example, setData(url, -1) after stop
        // starts at 0, because stop reset it.
        if (startPosition >= 0)
            this.startPosition = startPosition;
        this.autoPlay = autoPlay;
        // Loading starts before the play button is toggled; the button is hidden when auto-play is
        // requested and shown otherwise.
        loadVideo();
        if (this.autoPlay){
            playButton.setVisibility(GONE);
        }else{
            playButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 开始加载视频
     */
    final void loadVideo() {
        // Hands the parsed URL to the player; onPrepared below runs once the player reports it is
        // ready.
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    /**
     * 发送刷新ui的消息
     */
    private void sendProgressMessage() {
        handler.sendEmptyMessage(VIDEO_PROGRESS_UPDATE);
    }

    private void removeProgressMessage() {
        handler.removeMessages(VIDEO_PROGRESS_UPDATE);
    }

    /**
     * 停止播放，并且初始化信息
     */
    public void stop() {
        // Clears the URL and start point after stopping, so a later setData without a start point
        // begins at 0.
        videoView.stopPlayback();

        videoUrl = "";
        startPosition = 0;
    }

    /**
     * 刷新进度
     */
    final void refreshProgress() {
        // Updates the label first and then the seek bar; each reads the player's current position
        // separately.
        updateTimeText();
        updateProgress();
    }


    /**
     * 更新播放时间
     */
    private void updateTimeText() {
        long currentPosition = videoView.getCurrentPosition();

        timeView.setText(formatTime(currentPosition));

    }

    /**
     * 更新播放进度条
     */
    private void updateProgress() {
        if (0 >= duration){
            return;
        }
        long currentPosition = videoView.getCurrentPosition();
        // Turns the position into a value out of 1000. For example, 30000 ms of 120000 ms gives
        // 1000 * 30000 / 120000 = 250. Multiplying before dividing keeps the integer result from
        // rounding down to 0.
        long proteress = 1000 * currentPosition / duration;
        seekBar.setProgress((int )proteress);
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(ObjectUtils.isNotEmpty(completionListener)){
            completionListener.onPlayCompletion(mediaPlayer);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if(ObjectUtils.isNotEmpty(errorListener)){
            errorListener.onPlayError(mediaPlayer,i,i1);
        }
        // Returns true whether or not a listener is set, which reports the error as handled to the
        // player.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        switch (i) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Only a player that is actually playing is paused and shows the spinner, and
                // progress messages stop while it buffers.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    progressBar.setVisibility(View.VISIBLE);

                    removeProgressMessage();
                }
                break;
            // The end of buffering always restarts playback and progress messages, even if the
            // start event did not pause anything.
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // 视图开始播放
                videoView.start();
                progressBar.setVisibility(View.GONE);

                sendProgressMessage();
                break;

        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The label first shows the total length; later progress updates overwrite it with the
        // current position.
        duration = videoView.getDuration();
        timeView.setText(formatTime(duration));

        mediaPlayer.setPlaybackSpeed(1.0f);

        // Seeks only when the start point lies within the video. For example, a start of 5000
        // against a 3000 ms duration makes no seek.
        if (mediaPlayer.getDuration() > startPosition) videoView.seekTo(startPosition);

        if(ObjectUtils.isNotEmpty(preparedListener)){
            preparedListener.onPrepared(mediaPlayer);
        }

    }

    /**
     * Keeps the bean, takes its URL through VideoInforBean.getVideoUrl, and then follows the
     * URL-only path with start 0 and auto-play.
     */
    public void setData(VideoInforBean videoBean) {
        videoInfo = videoBean;
        setData(VideoInforBean.getVideoUrl(videoInfo));
    }

    public interface VideoPlayCompletionListener {
        public void onPlayCompletion(MediaPlayer mediaPlayer);
    }

    public interface VideoPlayErrorListener {
        public void onPlayError(MediaPlayer mediaPlayer, int i, int i1);
    }

    public interface VideoPreparedListener {
        public void onPrepared(MediaPlayer mediaPlayer);
    }

    public void setOnVideoPlayCompletionListener(VideoPlayCompletionListener playCompletionListener) {
        completionListener = playCompletionListener;
    }

    public void setOnVideoPlayErrorListener(VideoPlayErrorListener ErrorListener) {
        errorListener = ErrorListener;
    }

    public void setOnVideoPreparedListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Stores the flag, and mutes the player's left and right volume only when the mode is turned
     * on.
     */
    public void setSilentMode(boolean mode){
        silentMode = mode;
        if(mode) videoView.setVolume(0f,0f);
    }

    /**
     * Called from every constructor. Inflating with this view as the root attaches the layout to
     * it and returns this view, so rootView is this FrameLayout.
     */
    private void initView(Context context1){
        this.context = context1;
        rootView = LayoutInflater.from(context).inflate(R.layout.common_simple_video_player_view, this);

        findViews();
    }

    private void findViews() {
        videoView = (VideoView) rootView.findViewById(R.id.common_simple_video_view);
        seekBar = (SeekBar) rootView.findViewById(R.id.common_video_bottom_sb);
        progressBar = (ProgressBar) rootView.findViewById(R.id.common_video_pb);
        timeView = (TextView) rootView.findViewById(R.id.common_video_time_tv);
        playButton = (ImageView) rootView.findViewById(R.id.common_video_play_img);

        // Play button clicks go to a VideoClickListener bound to this view. Player listeners are
        // bound last, once videoView has been looked up.
        playButton.setOnClickListener(new VideoClickListener(this));

        bindPlayerListeners();
    }

    /**
     * 毫秒转为 mm:ss，超过一小时为 HH:mm:ss
     */
    private String formatTime(long time){
        // Example: 3725000 ms gives 3725 s, 62 min, 1 h, 5 s and 2 min, shown as 01:02:05. 125000
        // ms has no hours and is shown as 02:05.
        long totalSeconds = time / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long seconds = totalSeconds % 60;
        long minutes = totalMinutes % 60;
        if (hours <= 0) {
            return String.format("%02d:%02d", minutes, seconds);
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
