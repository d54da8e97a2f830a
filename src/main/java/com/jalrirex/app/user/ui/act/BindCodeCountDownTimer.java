/*
 * Countdown for PlatformBind's get-code view. Each tick writes the remaining whole seconds into
 * the label in grey, and the finish resets the label, turns it red and enables the view again.
 */
package com.jalrirex.app.user.ui.act;

import android.graphics.Color;
import android.os.CountDownTimer;

class BindCodeCountDownTimer extends CountDownTimer {

    final PlatformBind activity;

    BindCodeCountDownTimer(PlatformBind activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeView.setText("重新发送");
        activity.getCodeView.setTextColor(Color.parseColor("#ff0000"));
        // Enabling happens only here; ticks never change the enabled state.
        activity.getCodeView.setEnabled(true);
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so a tick at 59400 ms shows 59 after the label text.
        activity.getCodeView.setText("重新发送" + l / 1000);
        activity.getCodeView.setTextColor(Color.parseColor("#AEAEAE"));
    }

}
