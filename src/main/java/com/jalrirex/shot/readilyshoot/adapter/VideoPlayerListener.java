/*
 * Reacts to state changes of a row's video player. An error stops play through the holder.
 * Finishing playback sends event 2 to the player and starts the video again, so the clip replays.
 * The other two states are only logged.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;

import core.util.base.Logger;

class VideoPlayerListener implements SimpleJZVideoPlayer.StatusChangeListener{

    final ArticleDelegateAdapter.ArticleViewHolder viewHolder;
    final ArticleDelegateAdapter adapter;

    VideoPlayerListener(ArticleDelegateAdapter.ArticleViewHolder viewHolder, ArticleDelegateAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onStateError2() {
        Logger.debug("onError");
        viewHolder.stopPlay();
    }

    @Override
    public void onStateAutoComplete2() {
        Logger.debug("onAutoCompletion");
        viewHolder.videoPlayer.onEvent(2);
        viewHolder.videoPlayer.startVideo();
    }

    @Override
    public void onCompletion2() {
        Logger.debug("onCompletion");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
    }
}
