/*
 * Passes each like from the like view to the activity as a thumbs-up submission that carries the
 * view's count.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

/**
 * 点赞视图点击监听
 */
class AudioLikeViewListener implements LikeView.OnLikeListener {

    final AudioActivity activity;

    AudioLikeViewListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int count) {
        // 提交点赞
        activity.submitThumbsUp(1, count);
    }
}
