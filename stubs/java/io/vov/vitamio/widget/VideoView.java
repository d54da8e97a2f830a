/*
 * Stand-in for Vitamio's widget.VideoView (io.vov.vitamio; native, no registry serves it).
 * A SurfaceView that drives the stand-in MediaPlayer, so play state is kept without decoding.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private MediaPlayer player;
    private boolean startWhenPrepared;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnBufferingUpdateListener onBuffering;
    private MediaPlayer.OnSeekCompleteListener onSeekComplete;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    /**
     * Prepares at once, without waiting for the surface to be created as Vitamio's view does.
     */
    public void setVideoURI(Uri uri) {
        stopPlayback();
        player = new MediaPlayer(getContext());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPrepared != null) {
                    onPrepared.onPrepared(mp);
                }
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnInfoListener(onInfo);
        player.setOnBufferingUpdateListener(onBuffering);
        player.setOnSeekCompleteListener(onSeekComplete);
        try {
            player.setDataSource(getContext(), uri);
        } catch (java.io.IOException e) {
            // prepareAsync reports the missing source through the error listener
        }
        player.prepareAsync();
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        startWhenPrepared = false;
    }

    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public float getVideoAspectRatio() {
        return player == null ? 0f : player.getVideoAspectRatio();
    }

    /**
     * setVideoQuality, setHardwareDecoder and setBufferSize are ignored here, whereas Vitamio
     * passes them to its player.
     */
    public void setVideoQuality(int quality) {
    }

    public void setHardwareDecoder(boolean hardware) {
    }

    public void setBufferSize(int bufSize) {
    }

    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletion = l;
        if (player != null) player.setOnCompletionListener(l);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
        if (player != null) player.setOnErrorListener(l);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
        if (player != null) player.setOnInfoListener(l);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBuffering = l;
        if (player != null) player.setOnBufferingUpdateListener(l);
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
        if (player != null) player.setOnSeekCompleteListener(l);
    }
}
