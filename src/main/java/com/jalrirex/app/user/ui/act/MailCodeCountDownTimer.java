/*
 * Countdown for the get-code view of NXFindPwdByMailActivity. MailCodeSendCallback disables the
 * view and starts this timer after a successful send, and onFinish re-enables it with the original
 * label.
 */
package com.jalrirex.app.user.ui.act;

import android.os.CountDownTimer;

class MailCodeCountDownTimer extends CountDownTimer {

    final NXFindPwdByMailActivity activity;

    MailCodeCountDownTimer(NXFindPwdByMailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are truncated, so 45800 ms shows 45 followed by the suffix text.
        activity.getCodeView.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

}
