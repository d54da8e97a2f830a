/*
 * Passes the tap count of each like gesture to the broadcast activity's likeContent, with 1 as the
 * first argument.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

class LikeClickListener implements LikeView.OnLikeListener {
    final AudioBroadcastActivity activity;

    LikeClickListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int clickCount) {
        activity.likeContent(1, clickCount);
    }
}
