/*
 * Handler for CustomVitamioVideoView's timed UI work, keyed by message code. The codes cover
 * progress refresh, hiding the controls, hiding the operation overlay, and showing the definition
 * hint.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VitamioHandler extends Handler {

    final CustomVitamioVideoView controller;

    VitamioHandler(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 990:
                controller.refreshProgress();
                if (controller.videoView.isPlaying()) {
                    // A fresh message is obtained because the handled one is recycled after
                    // handleMessage returns. The loop stops by itself once isPlaying turns false.
                    message = obtainMessage(990);
                    // get current progress with time delay 200 milliseconds
                    controller.messageHandler.sendMessageDelayed(message, 200);
                }
                break;
            case 991:
                controller.hideControls();
                break;
            case 992:
                controller.operationOverlay.setVisibility(View.GONE);
                break;
            case 993:
                // The hint appears only while the player is neither playing nor paused and
                // definition is not 3.
                if (!controller.videoView.isPlaying() && !controller.isPlayerPause && controller.definition != 3) {
                    controller.showDefinitionHint();
                }
                break;
            default:
                break;
        }
    }

}
