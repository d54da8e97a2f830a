/*
 * Session countdown, 60 s as used by LikeView; on finish it zeroes the session click total and
 * clears timerStarted, finished and stopped, which allows liking again after the 10-click limit.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.os.CountDownTimer;

class ResetTimer extends CountDownTimer{
    final LikeView likeView;

    ResetTimer(LikeView likeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.likeView = likeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        likeView.savedClickCount = 0;
        likeView.timerStarted = false;
        likeView.finished = false;
        likeView.stopped = false;
    }
}
