/*
 * Drives the resend label on LoginCodeActivity. Each tick shows the whole seconds left, and when
 * time runs out the label is enabled again with a plain resend text.
 */
package com.jalrirex.app.user.ui.act;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

    final LoginCodeActivity activity;

    CodeCountDownTimer(LoginCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Re-enabling happens only here; during the countdown the label keeps whatever enabled state
     * it had when the timer started.
     */
    public void onFinish() {
        this.activity.secondText.setEnabled(true);
        this.activity.secondText.setText("重新发送");
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates the remaining milliseconds: 59500 ms shows 重新发送(59).
        this.activity.secondText.setText("重新发送(" + (millisUntilFinished / 1000) + ")");
    }
}
