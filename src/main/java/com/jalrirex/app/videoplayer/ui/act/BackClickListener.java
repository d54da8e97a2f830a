/*
 * Closes the player activity when its back view is tapped.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    BackClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
