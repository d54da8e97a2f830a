/*
 * Switches the detail screen between fullscreen and portrait layouts when the player's full button
 * is pressed, but only while a video is playing or paused.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;
import android.view.WindowManager;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class FullscreenToggleListener implements CustomVideoView.FullButtonClickListener {
    final VideoDBActivity activity;

    FullscreenToggleListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullButtonClick(View view) {
        if (activity.videoView.isPlaying() || activity.videoView.isPaused()) {
            // When the player reports fullscreen, the video takes fullLayoutParams and the list
            // and bottom bar are hidden. Otherwise the portrait layout and those views come back.
            if (activity.videoView.isFullscreen()) {
                activity.isLandscape = true;
                activity.videoView.setLayoutParams(activity.fullLayoutParams);
                activity.listView.setVisibility(View.GONE);
                activity.bottomView.setVisibility(View.GONE);

                // titleHiddenByLandscape records whether this branch hid the comment title.
                // Leaving fullscreen shows the title again only if it was visible before.
                if (activity.commentTitleLayout.getVisibility() == View.VISIBLE) {
                    activity.titleHiddenByLandscape = true;
                    activity.commentTitleLayout.setVisibility(View.GONE);
                }
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.isLandscape = false;
                activity.videoView.setLayoutParams(activity.portraitLayoutParams);
                activity.listView.setVisibility(View.VISIBLE);
                activity.bottomView.setVisibility(View.VISIBLE);

                if (activity.titleHiddenByLandscape) {
                    activity.commentTitleLayout.setVisibility(View.VISIBLE);
                    activity.titleHiddenByLandscape = false;
                }
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
