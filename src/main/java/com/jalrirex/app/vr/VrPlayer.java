/*
 * Wraps an IjkMediaPlayer for VR playback and guards each call with its own state field. The
 * expected order is createPlayer, setDataSource, then prepare. onPrepared then starts playback by
 * itself and passes the event on to the outside prepared listener. After release the player is
 * null, and every control method returns early until createPlayer runs again.
 */
package com.jalrirex.app.vr;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * VR 播放，网络加载及播放类
 */

public class VrPlayer implements IMediaPlayer.OnPreparedListener {
    protected IMediaPlayer player;
    private IMediaPlayer.OnPreparedListener preparedListener;

    private Surface surface;

    /**
     * States move from IDLE to PREPARING on prepare, to PREPARED in onPrepared, to PLAYING on
     * start, to PAUSED on pause and to STOP on stop. From STOP, prepare may run again.
     */
    private final static int STATE_IDLE = 0;

    private final static int STATE_PREPARING = 1;

    private final static int STATE_PREPARED = 2;

    private final static int STATE_PLAYING = 3;

    private final static int STATE_PAUSED = 4;
    private final static int STATE_STOP = 5;

    private int state = STATE_IDLE;

    /**
     * Starts only from PREPARED or PAUSED, so a call while IDLE, PREPARING or PLAYING does
     * nothing.
     */
    private void startIfPrepared() {
        if (player == null)
            return;

        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            player.start();
            state = STATE_PLAYING;
        }
    }

    public void setSurface(Surface surface) {
        if (getPlayer() != null) {
            getPlayer().setSurface(surface);
        }
        this.surface = surface;
    }

    public void createPlayer() {

        // Resetting to IDLE lets prepare run on the new player.
        state = STATE_IDLE;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(new VrInfoListener(this));
        configureOptions();
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public void setDataSource(String url) {
        try {
            // An IOException is printed and swallowed, and state stays IDLE, so a following
            // prepare still calls prepareAsync.
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (player == null) {
            return;
        }

        if (player.isPlaying() && state == STATE_PLAYING) {
            player.pause();
            state = STATE_PAUSED;
        }

    }

    public void prepare() {
        if (player == null) {
            return;
        }

        if (state == STATE_IDLE || state == STATE_STOP) {
            player.prepareAsync();
            state = STATE_PREPARING;

        }

    }

    public void resume() {

        startIfPrepared();

    }

    public void stop() {
        if (player == null) {
            return;
        }
        if (state == STATE_PLAYING || state == STATE_PAUSED) {

            player.stop();
            state = STATE_STOP;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        // State becomes PREPARED before startIfPrepared so its check passes. This makes playback
        // begin before the outside listener is told.
        state = STATE_PREPARED;

        startIfPrepared();

        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    public void release() {
        // stop runs while player is still non-null, and the surface is detached before release.
        stop();
        if (player != null) {
            player.setSurface(null);
            player.release();
        }
        player = null;
    }

    private void configureOptions() {

        if (player instanceof IjkMediaPlayer) {
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
            // These options are set right after construction in createPlayer, before any data
            // source, and only for an IjkMediaPlayer.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        }

    }
}
