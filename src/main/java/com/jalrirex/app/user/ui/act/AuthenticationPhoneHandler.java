/*
 * Applies countdown ticks on the handler's thread, where msg.what carries the seconds left. A
 * positive value updates the countdown label; 0 cancels the timer, hides the label and shows the
 * get-code button again.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AuthenticationPhoneHandler extends Handler {

    final AuthenticationPhoneActivity activity;
    @Override
    public void handleMessage(Message msg) {
        if(msg.what==0){
            activity.countdownTimer.cancel();
            activity.countdownText.setVisibility(View.GONE);
            activity.getCodeButton.setVisibility(View.VISIBLE);
        }else{
            activity.countdownText.setText(msg.what + "秒后重新获取");
        }
    }

    AuthenticationPhoneHandler(AuthenticationPhoneActivity activity) {
        this.activity = activity;
    }
}
