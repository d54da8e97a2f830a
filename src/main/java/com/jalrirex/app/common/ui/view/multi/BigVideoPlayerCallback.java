/*
 * Relays player status changes to the big video view's videoStatusListener, skipping the relay
 * when no listener is set. It also updates the view's own state on error, completion and prepare.
 */
package com.jalrirex.app.common.ui.view.multi;

import cn.jzvd.Jzvd;

import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 *   播放器回调
 */
class BigVideoPlayerCallback implements SimpleJZVideoPlayer.StatusChangeListener{

    final MultiLiveBigVideoView view;

    BigVideoPlayerCallback(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public void onStateError2() {
        // On error, the view is reset and all players are released before the listener gets
        // onProgress with -1 for both values.
        view.reset();
        Jzvd.releaseAllVideos();
        if(ObjectUtils.isNotEmpty(view.videoStatusListener)){
            view.videoStatusListener.onProgress(view,-1,-1);
        }
    }

    @Override
    public void onStateAutoComplete2() {
        Logger.debug("HomeGather MultiLive onAutoCompletion");
        if(ObjectUtils.isNotEmpty(view.videoStatusListener)){
            view.videoStatusListener.onStop(view);
        }
    }

    @Override
    public void onCompletion2() {
        Logger.debug("HomeGather MultiLive onCompletion BigVideoView");
        // The playing flag is cleared here, so onStop fires once per playback even if completion
        // is reported again; auto completion above is not gated this way.
        if(ObjectUtils.isNotEmpty(view.videoStatusListener) && view.playing){
            view.playing = false;
            view.videoStatusListener.onStop(view);
        }
    }

    @Override
    public void onPrepared() {
        if(ObjectUtils.isNotEmpty(view.videoStatusListener)){
            view.videoStatusListener.onPrepared();
        }
        // Runs whether or not a listener exists, after the listener has been told the player is
        // prepared.
        view.toggleVolume();
    }
}
