/*
 * Forwards each like from the like view to the activity's sendThumbsUp as (1, count).
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

class LikeViewListener implements LikeView.OnLikeListener {

    final VideoZBActivity activity;

    LikeViewListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int count) {
        activity.sendThumbsUp(1, count);
    }
}
