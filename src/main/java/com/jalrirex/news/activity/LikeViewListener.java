/*
 * Turns a like toggle on the LikeView into a thumbs-up request through the activity, passing the
 * control's new status along with a fixed 1.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.view.likeview.LikeView;

/**
 * 点赞控件监听器，回调时触发点赞请求
 */
class LikeViewListener implements LikeView.OnLikeListener {

    private final TxtImgRefreshCopyActivity activity;

    LikeViewListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(int status) {
        TxtImgRefreshCopyActivity.callThumbsUp(activity, 1, status);
    }
}
