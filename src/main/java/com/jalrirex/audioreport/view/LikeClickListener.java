/*
 * Forwards each like tap to the broadcast view's likeItem, passing 1 as the first argument with
 * the deal type from the like view.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

class LikeClickListener implements LikeView.OnLikeListener {

    final AudioReportBroadcastView broadcastView;

    LikeClickListener(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onLike(int dealType) {
        broadcastView.likeItem(1, dealType);
    }
}
