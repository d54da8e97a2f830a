/*
 * Stand-in for Vitamio's MediaPlayer (io.vov.vitamio; native FFmpeg player, no registry serves it).
 * A plain player that keeps play state without decoding: prepareAsync reports prepared on the main
 * looper, the position runs with the clock while playing and completion is reported at the (fixed)
 * duration. Buffer and audio-track calls are accepted and do nothing.
 */
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int VIDEOQUALITY_LOW = -16;
    public static final int VIDEOQUALITY_MEDIUM = 0;
    public static final int VIDEOQUALITY_HIGH = 16;

    /** Length reported for every source, in ms. */
    public static long simulatedDuration = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    /**
     * Stored but never called, so the buffering start and end codes are never sent, unlike
     * Vitamio, which reports them to this listener.
     */
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;

    /**
     * Both constructors ignore their arguments, so preferHWDecoder has no effect here.
     */
    public MediaPlayer(Context context) {
    }

    public MediaPlayer(Context context, boolean preferHWDecoder) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(uri == null ? null : uri.toString());
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) {
                    if (onError != null) {
                        onError.onError(MediaPlayer.this, 1, -1004);
                    }
                    return;
                }
                prepared = true;
                if (onBuffering != null) {
                    onBuffering.onBufferingUpdate(MediaPlayer.this, 100);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(MediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (onSeekComplete != null) {
            final OnSeekCompleteListener l = onSeekComplete;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onSeekComplete(MediaPlayer.this);
                }
            });
        }
    }

    public boolean isPlaying() {
        getCurrentPosition();
        return playing;
    }

    /**
     * Completion is found only when this or isPlaying is called; if nothing polls the position,
     * onCompletion never fires, whereas Vitamio reports the end of playback on its own.
     */
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        if (now >= getDuration()) {
            position = getDuration();
            playing = false;
            if (onCompletion != null) {
                final OnCompletionListener l = onCompletion;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onCompletion(MediaPlayer.this);
                    }
                });
            }
            return position;
        }
        return now;
    }

    public long getDuration() {
        return prepared || position > 0 ? simulatedDuration : 0;
    }

    /**
     * Fixed at 1280x720 (and 16:9 below) whatever the source, where Vitamio gives the decoded
     * video's size.
     */
    public int getVideoWidth() {
        return prepared ? 1280 : 0;
    }

    public int getVideoHeight() {
        return prepared ? 720 : 0;
    }

    public float getVideoAspectRatio() {
        return prepared ? 16f / 9f : 0f;
    }

    public void setPlaybackSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    /**
     * Ignored here, as is setVolume below; Vitamio applies both.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setBufferSize(long bufSize) {
    }

    public long audioTrackInit() {
        return 0;
    }

    public void audioInitedOk(long bufferSize) {
    }

    public void setVolume(float left, float right) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }
}
