/*
 * Countdown timer that does nothing on each tick. When it finishes, it clears the activity's
 * pending touch-down flag and then flushes the accumulated likes.
 */
package com.jalrirex.graphic.live.activity;

import android.os.CountDownTimer;

class DelayedPlayCountDown extends CountDownTimer {

    final TwLiveDetailActivity activity;

    /**
     * Both values go straight to CountDownTimer. Because onTick is empty, only the total duration
     * has an effect.
     */
    DelayedPlayCountDown(TwLiveDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The flag is cleared before the flush, so the flush runs with no touch marked as pending.
        activity.touchDownPending = false;
        activity.flushLikes();
    }
}
