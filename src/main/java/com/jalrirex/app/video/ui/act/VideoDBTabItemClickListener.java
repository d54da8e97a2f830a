/*
 * Plays the tapped episode from the tab strip; tapping the episode already playing
 * (currentEpisode) does nothing, so it is not restarted.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;
import android.widget.AdapterView;

class VideoDBTabItemClickListener implements AdapterView.OnItemClickListener {

    final VideoDBActivity activity;

    VideoDBTabItemClickListener(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.currentEpisode != position) {
            this.activity.playEpisode(position);
        }
    }
}
