/*
 * Shows the network speed on a CustomVitamioVideoView. A message with code 100 puts the string
 * form of its obj into netSpeedTxt; any other code is ignored.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

class VitamioMessageHandler extends Handler {

    final CustomVitamioVideoView controller;

    VitamioMessageHandler(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if(ObjectUtils.isNotEmpty(msg)) {
            switch (msg.what) {
                case 100:
                    // obj must be non-null here, or toString throws.
                    controller.netSpeedTxt.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }

}
