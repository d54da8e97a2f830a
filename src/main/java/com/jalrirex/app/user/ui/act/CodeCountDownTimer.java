package com.jalrirex.app.user.ui.act;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

    final LoginCodeActivity activity;

    CodeCountDownTimer(LoginCodeActivity activity, long j, long j2) {
        super(j, j2);
        this.activity = activity;
    }

    /**
     * Re-enables the resend control once the countdown ends.
     */
    public void onFinish() {
        this.activity.secondText.setEnabled(true);
        this.activity.secondText.setText("重新发送");
    }

    public void onTick(long j) {
        // j is the remaining milliseconds and integer division truncates: 59500 ms shows 重新发送(59).
        this.activity.secondText.setText("重新发送(" + (j / 1000) + ")");
    }
}
