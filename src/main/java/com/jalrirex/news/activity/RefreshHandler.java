/*
 * Starts inline video playback when it receives a message with what 100 and a ContentStruct in
 * msg.obj; any other message does nothing beyond the base handler. It sets up and shows the video
 * area, gives the video view the activity's orientation listener and audio focus, and plays in
 * non-fullscreen mode.
 */
package com.jalrirex.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;

class RefreshHandler extends Handler {
    
    final TxtImgRefreshCopyActivity activity;
    
    RefreshHandler(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            activity.closeVideoBtn.setVisibility(View.VISIBLE);
            TxtImgRefreshCopyActivity.callSetupVideoView(activity,
                    activity.playFromWeb);
            activity.videoLayout.setVisibility(View.VISIBLE);
            activity.videoView.setOrientationListener(activity.orientationListener);
            activity.videoView.setOrientationAllowed(true);
            activity.videoView.requestAudioFocus();
            activity.videoView.setFullscreen(false);
            // 如果开启了音频播放，则在视频播放之前将音频暂停
            if (1 == activity.lastAudioFlag) {
                activity.lastAudioFlag = 2;
            }
            // Raised before playVideo so the video sits above the list and the audio bar.
            activity.videoLayout.bringToFront();
            activity.playVideo((ContentStruct) msg.obj);
            activity.finishing = true;
        }
    }
    
}
