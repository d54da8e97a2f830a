/*
 * When the live comment list finishes loading, this logs it, opens the screen's web socket and
 * hides the loading view, so live updates start only after the existing comments are in place.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;

import core.util.base.Logger;

/**
 * Comment load completion listener.
 */
class TwLiveDetailCommentStartListener implements LiveCommentListView.CommentLoadEndListener {

    final TwLiveDetailActivity activity;

    TwLiveDetailCommentStartListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadEnd(int size) {
        Logger.debug("ws start comment");
        activity.startWebSocket();
        activity.loadingView.hide();
    }
}
