/*
 * Runs the verification-code countdown for a CancellationDialog.Builder, writing the remaining
 * seconds into its get-code button and enabling the button again at the end.
 */
package com.jalrirex.app.user.cancellation.dialog;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 */
class CodeCountdownTimer extends CountDownTimer {
    final CancellationDialog.Builder owner;

    CodeCountdownTimer(CancellationDialog.Builder owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59800 ms left shows "(59)".
        owner.getCodeButton.setText("重新获取验证码(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        owner.getCodeButton.setEnabled(true);
        owner.getCodeButton.setText("重新获取验证码");
    }
}
