/*
 * Countdown started by the first tick of a like press; when it ends, the press is marked over and
 * the collected clicks are submitted. Its onTick does nothing.
 */
package com.jalrirex.images.activity;

import android.os.CountDownTimer;

/**
 * 提交点赞数据倒计时
 */
class PlayCountDownTimer extends CountDownTimer {
    final PicsWatchGalleryActivity activity;

    PlayCountDownTimer(PicsWatchGalleryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        activity.isPressing = false;
        activity.submitClicks();
    }
}
