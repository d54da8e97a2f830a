/*
 * Handler for CustomSystemVideoView's timed UI work, keyed by message code. The codes cover
 * progress refresh, hiding the controllers, hiding the operation overlay, and showing the
 * definition notice.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SystemHandler extends Handler {

    final CustomSystemVideoView owner;

    SystemHandler(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 990:
                owner.refreshProgress();
                if (owner.videoView.isPlaying()) {
                    // A new message is obtained because the one being handled is recycled after
                    // handleMessage returns. The 200 ms loop ends once the player stops playing.
                    message = obtainMessage(990);
                    owner.messageHandler.sendMessageDelayed(message, 200);
                }
                break;
            case 991:
                owner.hideControllers();
                break;
            case 992:
                owner.operationOverlay.setVisibility(View.GONE);
                break;
            case 993:
                // The notice is shown only while the player is stalled, meaning neither playing
                // nor paused, and definition is not 3.
                if (!owner.videoView.isPlaying() && !owner.paused && owner.definition != 3) {
                    owner.updateDefinitionNotice();
                }
                break;
            default:
                break;
        }
    }

}
