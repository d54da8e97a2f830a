/*
 * Timer tick that posts the current countdown value to the activity's handler and then decrements
 * it. With countdownSeconds at 3, successive ticks send 3, 2, 1, 0.
 */
package com.jalrirex.app.user.ui.act;

import java.util.TimerTask;

class AuthenticationPhoneCountdownTask extends TimerTask {

    final AuthenticationPhoneActivity activity;
    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(activity.countdownSeconds--);
    }

    AuthenticationPhoneCountdownTask(AuthenticationPhoneActivity activity) {
        this.activity = activity;
    }
}
