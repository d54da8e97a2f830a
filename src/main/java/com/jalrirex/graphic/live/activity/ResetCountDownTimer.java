/*
 * Countdown timer whose ticks do nothing. When it finishes, it resets tapStreak to 0, clears the
 * long-press and bubble flags, and unlocks liking.
 */
package com.jalrirex.graphic.live.activity;

import android.os.CountDownTimer;

class ResetCountDownTimer extends CountDownTimer {

    final TwLiveDetailActivity activity;

    /**
     * Both values go straight to CountDownTimer, and because onTick is empty only the total
     * duration has an effect.
     */
    ResetCountDownTimer(TwLiveDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.tapStreak = 0;
        activity.longPressStarted = false;
        activity.bubbleEnabled = false;
        //恢复点赞
        activity.likeLocked = false;
    }
}
