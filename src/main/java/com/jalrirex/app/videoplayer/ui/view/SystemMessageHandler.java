/*
 * Shows the network speed on a CustomSystemVideoView. A message with code 100 puts the string form
 * of its obj into networkSpeedText; other codes are ignored.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class SystemMessageHandler extends Handler {

    final CustomSystemVideoView owner;

    SystemMessageHandler(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(ObjectUtils.isNotEmpty(msg)) {
            switch (msg.what) {
                case 100:
                    // obj must be non-null here, or toString throws.
                    owner.networkSpeedText.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }

}
