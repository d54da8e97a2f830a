/*
 * Ends a run of consecutive likes: when the countdown expires, onFinish resets the activity's like
 * counters and flags so the next tap starts a fresh run.
 */
package com.jalrirex.app.video.ui.act;

import android.os.CountDownTimer;

/**
 * 连续点赞计时，结束后重置连续点赞状态
 */
class PlayListCountDownTimer extends CountDownTimer {

    final VideoPlayListActivity activity;

    PlayListCountDownTimer(VideoPlayListActivity videoPlayListActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = videoPlayListActivity;
    }

    /**
     * Ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.activity.likeTapCount = 0;
        this.activity.likeTimerStarted = false;
        this.activity.likeAnimating = false;
        this.activity.likeLimitReached = false;
    }
}
