/*
 * Countdown whose end resets the like-press state. pressState returns to 0 and the started,
 * like-done and long-press-done flags are cleared, so the next press starts a new round and starts
 * minuteTimer again.
 */
package com.jalrirex.images.activity;

import android.os.CountDownTimer;

/**
 * 点赞状态复位倒计时
 */
class ResetCountDownTimer extends CountDownTimer {
    final PicsWatchGalleryActivity activity;

    ResetCountDownTimer(PicsWatchGalleryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        activity.pressState = 0;
        activity.isTimerStarted = false;
        activity.isLikeDone = false;
        activity.isLongPressDone = false;
    }
}
