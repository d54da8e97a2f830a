/*
 * Dismisses the font-size popup when the countdown runs out, acting as an automatic timeout; ticks
 * do nothing.
 */
package com.jalrirex.news.activity;

import android.app.Activity;
import android.os.CountDownTimer;

import core.util.base.ObjectUtils;

/**
 * 倒计时结束后关闭弹窗
 */
class DialogCountdownTimer extends CountDownTimer {

    private final TxtImgRefreshCopyActivity activity;

    DialogCountdownTimer(TxtImgRefreshCopyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The popup is left alone if absent or if the activity is finishing; the cast requires the
        // activity's context to be an Activity.
        if (ObjectUtils.isNotEmpty(activity.wordSizePopup) && !((Activity) activity.context).isFinishing()) {
            activity.wordSizePopup.dismiss();
        }
    }
}
