/*
 * When the player reports landscape, the activity's orientation listener is disabled and portrait
 * is requested. Otherwise the listener is enabled again.
 */
package com.jalrirex.app.video.ui.act;

import android.content.pm.ActivityInfo;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class OrientationListener implements CustomVideoView.FullScreenListener {
    final VideoDBActivity activity;

    OrientationListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullScreen(boolean landscape) {
        if (landscape) {
            activity.orientationListener.disable();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.orientationListener.enable();
        }
    }
}
