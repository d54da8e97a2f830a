/*
 * Countdown started after each tap; unless a new tap cancels it, it ends the burst by clearing
 * touching and reporting the pending clicks.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.os.CountDownTimer;

class PressTimer extends CountDownTimer {
    final LikeView likeView;

    PressTimer(LikeView likeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.likeView = likeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        likeView.touching = false;
        likeView.reportClickCount();
    }
}
