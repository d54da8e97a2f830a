/*
 * Turns a like action from the detail screen's like view into a thumbs-up request, passing a fixed
 * 1 along with the action code.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

class LikeListener implements LikeView.OnLikeListener {
    final VideoDBActivity activity;

    LikeListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int action) {
        VideoDBActivity.requestThumbsUpFor(activity, 1, action);
    }
}
