/*
 * Runs timed UI work for CustomVideoView by message code. 990 refreshes progress, 991 hides the
 * controls, 992 hides the operation wrapper and 993 may show the definition notice.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoPlayerHandler extends Handler {
    final CustomVideoView videoView;

    VideoPlayerHandler(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 990:
                videoView.updateProgressUi();

                if (videoView.videoView.isPlaying()) {
                    // The loop reposts itself every 200 ms only while playing, so it stops by
                    // itself and must be restarted by sending 990 again.
                    Message progressMessage = obtainMessage(990);
                    videoView.videoHandler.sendMessageDelayed(progressMessage, 200);
                }

                break;
            case 991:
                videoView.hideControls();
                break;
            case 992:
                videoView.operationWrapper.setVisibility(View.GONE);
                break;
            case 993:
                // The notice appears only when the video is neither playing nor paused and
                // videoDefinition is not 3.
                if (!videoView.videoView.isPlaying() && !videoView.paused
                        && videoView.videoDefinition != 3) {
                    videoView.showDefinitionNotice();
                }
                break;
            default:
                break;
        }
    }
}
