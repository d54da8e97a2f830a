/*
 * Extends the platform VideoView so the editor can track play state, play a millisecond range with
 * progress reports, and get error and seek-complete events. The state field moves only through
 * start, pause and resetState. seekToRange queues a what-1 message on the handler carrying the
 * range end, and updateProgress hands the current position and that end to the progress listener.
 * stopPlayback posts message 0 to the same handler.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * 编辑页使用的视频控件：在系统 VideoView 上记录播放状态（-1 出错，0 空闲，3 播放，4 暂停），
 * 转发出错与拖动完成事件，并按需定时回报播放进度
 */
public class VideoView extends android.widget.VideoView {
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    int currentState = STATE_IDLE;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    final Handler handler = new VideoViewHandler(this);
    private OnProgressListener progressListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Goes through super because this class's own setOnErrorListener only stores the caller's
        // listener in onErrorListener.
        super.setOnErrorListener(new ErrorListener(this));
        // The MediaPlayer is only reachable in onPrepared, so the seek-complete wrapper is
        // attached there on each prepare; a later setOnPreparedListener call replaces this
        // listener.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnSeekCompleteListener(new SeekCompleteListener(VideoView.this));
            }
        });
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.onErrorListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        this.onSeekCompleteListener = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        this.progressListener = l;
    }

    @Override
    public void start() {
        super.start();
        currentState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        super.pause();
        currentState = STATE_PAUSED;
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        handler.sendEmptyMessage(0);
    }

    public boolean isPaused() {
        // True only after pause() and until start() or resetState() runs.
        return currentState == STATE_PAUSED;
    }

    /** 从 start 播放到 end（毫秒）；播放中每 100ms 回报一次位置 */
    public void seekToRange(int start, int end) {
        // Order matters: seek, start (state becomes playing), drop any queued what-1 message, then
        // queue one with arg1 = end and arg2 = 100; e.g. seekToRange(2000, 5000) queues arg1 5000.
        seekTo(start);
        start();
        handler.removeMessages(1);
        handler.sendMessage(handler.obtainMessage(1, end, 100));
    }

    void updateProgress(int end) {
        if (progressListener != null) {
            progressListener.onProgress(getCurrentPosition(), end);
        }
    }

    void resetState() {
        currentState = STATE_IDLE;
        // Also drops any queued what-1 range message.
        handler.removeMessages(1);
    }

    public interface OnProgressListener {
        void onProgress(int position, int end);
    }
}
