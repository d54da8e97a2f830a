/*
 * Handler that, for message code 100, writes the message's obj as text into the activity's
 * network-speed label; obj must be non-null for that code, and other codes are ignored.
 */
package com.jalrirex.app.vr.ui.act;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class MessageHandler extends Handler {
    final VRActivity activity;

    MessageHandler(VRActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (ObjectUtils.isNotEmpty(message) && message.what == 100) {
            this.activity.netWorkSpeedTxt.setText(message.obj.toString());
        }

    }
}
