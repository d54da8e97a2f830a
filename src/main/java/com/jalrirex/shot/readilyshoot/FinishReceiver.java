/*
 * Finishes BaseActivityReadilyshoot when it receives a broadcast whose action is "finish"; any
 * other action is ignored.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
class FinishReceiver extends BroadcastReceiver {

    private final BaseActivityReadilyshoot baseActivity;

    FinishReceiver(BaseActivityReadilyshoot baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant makes a null action simply not match.
        if ("finish".equals(intent.getAction())) {
            baseActivity.finish();
        }
    }
}
