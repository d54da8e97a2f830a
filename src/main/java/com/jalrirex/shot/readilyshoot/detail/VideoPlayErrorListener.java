/*
 * Releases the holder's video when playback reports an error, hiding the video pages and dropping
 * the player so a later tap starts fresh.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.ui.view.SimpleVideoView;

import io.vov.vitamio.MediaPlayer;

class VideoPlayErrorListener implements SimpleVideoView.VideoPlayErrorListener {
    final ShotViewHolder holder;

    VideoPlayErrorListener(ShotViewHolder shotViewHolder) {
        this.holder = shotViewHolder;
    }

    @Override
    public void onPlayError(MediaPlayer mediaPlayer, int i, int i1) {
        holder.releaseVideo();
    }
}
