/*
 * Forwards each like tap on the replay page's like view to submitThumbsUp, passing the count the
 * view reports.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

/**
 * 点赞视图点击监听（回放页）
 */
class ReplayLikeViewListener implements LikeView.OnLikeListener {

    final AudioReplayActivity activity;

    ReplayLikeViewListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int count) {
        // 提交点赞
        activity.submitThumbsUp(1, count);
    }
}
