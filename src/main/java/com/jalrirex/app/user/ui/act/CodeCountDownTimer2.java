/*
 * Countdown for the find-password screen's get-code button: each tick writes the seconds left onto
 * the button, and at the end the button is re-enabled with its get-code label.
 */
package com.jalrirex.app.user.ui.act;

import android.os.CountDownTimer;

class CodeCountDownTimer2 extends CountDownTimer {
    final NXFindPwdActivity activity;
    CodeCountDownTimer2(NXFindPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 59,400 ms left shows 59.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }
}
