/*
 * Releases the holder's video when playback finishes, which hides the video pages and stops and
 * drops the player.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.SimpleVideoView;

import io.vov.vitamio.MediaPlayer;

class VideoPlayCompletionListener implements SimpleVideoView.VideoPlayCompletionListener {
    final ShotViewHolder holder;

    VideoPlayCompletionListener(ShotViewHolder shotViewHolder) {
        this.holder = shotViewHolder;
    }

    @Override
    public void onPlayCompletion(MediaPlayer mediaPlayer) {
        holder.releaseVideo();
    }
}
