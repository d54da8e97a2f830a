/*
 * Drives a progress-refresh loop for SimpleVideoView. Each what-990 message refreshes progress
 * and, while the player is still playing, reposts itself 200 ms later through the view's handler,
 * so the loop ends once playback stops.
 */
package com.jalrirex.app.common.ui.view;

import android.os.Handler;
import android.os.Message;

class VideoProgressHandler extends Handler {

    final SimpleVideoView videoView;

    VideoProgressHandler(SimpleVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 990:
                videoView.refreshProgress();

                if (videoView.videoView.isPlaying()) {
                    Message tmpMsg = obtainMessage(990);
                    videoView.handler.sendMessageDelayed(tmpMsg, 200L);
                }
                break;
        }
    }
}
