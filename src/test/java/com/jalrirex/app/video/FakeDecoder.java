package com.jalrirex.app.video;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JzvdMgr;

/**
 * Test decoder behind the Jzvd players (the host has no video surface or codec): prepare starts
 * playing and reports "prepared" on the main thread as a decoder would; volume is recorded.
 */
public class FakeDecoder extends JZMediaInterface {

    public volatile boolean playing;
    public volatile int prepares;
    public volatile float left = -1, right = -1;

    @Override
    public void prepare() {
        prepares++;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (JzvdMgr.getCurrentJzvd() != null) {
                JzvdMgr.getCurrentJzvd().onPrepared();
            }
        });
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public void release() {
        playing = false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 60000;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        left = leftVolume;
        right = rightVolume;
    }

    @Override
    public void setSpeed(float speed) {
    }
}
