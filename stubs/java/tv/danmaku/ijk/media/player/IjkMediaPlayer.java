/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg player; no registry serves it and its .so
 * cannot load under the host). A plain player that keeps play state without decoding: prepareAsync
 * reports prepared on the main looper, the position runs with the clock while playing and stops at
 * the (fixed) duration, where completion is reported. Options are recorded and otherwise ignored.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Completion is noticed only when getCurrentPosition or isPlaying is called, which then posts
 * onCompletion to the main looper; ijkplayer reports it from its native player without being
 * polled.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Length reported for every source, in ms. */
    public static long simulatedDuration = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        // A string option is kept as its hashCode, so getOptions cannot give the text back;
        // ijkplayer hands the string itself to its native player.
        options.put(category + ":" + name, (long) value.hashCode());
    }

    public Map<String, Long> getOptions() {
        return options;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) {
                    if (onError != null) {
                        onError.onError(IjkMediaPlayer.this, 1, -1004);
                    }
                    return;
                }
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared(IjkMediaPlayer.this);
                }
                if (onInfo != null) {
                    onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        getCurrentPosition();
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        if (now >= getDuration()) {
            position = getDuration();
            playing = false;
            if (onCompletion != null) {
                final OnCompletionListener l = onCompletion;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onCompletion(IjkMediaPlayer.this);
                    }
                });
            }
            return position;
        }
        return now;
    }

    @Override
    public long getDuration() {
        return prepared || position > 0 ? simulatedDuration : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is only stored and nothing is drawn on it, unlike ijkplayer, which renders
        // video frames onto it.
        this.surface = surface;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
