/*
 * Turns comment list load states into calls on the activity's refresh layout. Each result method
 * turns load more on only when its flag is true, then completes the load with that same flag and,
 * where given, a message and detail. hideRefresh ends a pull refresh and turns load more back on.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.list.CommentListManager;

/**
 * 评论列表 - 加载更多状态回调
 */
class AudioCommentLoadMoreListener implements CommentListManager.CommentStateCallback {

    final AudioActivity activity;

    AudioCommentLoadMoreListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showResult(boolean loadFlag) {
        // A false flag leaves the current load-more setting as it is; only loadMoreComplete
        // receives it.
        if (loadFlag){
            activity.refreshLayout.setLoadMoreEnable(loadFlag);
        }
        activity.refreshLayout.loadMoreComplete(loadFlag);
    }

    @Override
    public void hideRefresh() {
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        // The loading state is reported through the refresh layout's load-more fail marker.
        activity.refreshLayout.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean loadFlag, String message) {
        // The message variants do nothing when the refresh layout is null.
        if(activity.refreshLayout!=null){
            if (loadFlag){
                activity.refreshLayout.setLoadMoreEnable(loadFlag);
            }
            activity.refreshLayout.loadMoreComplete(loadFlag, message);
        }
    }

    @Override
    public void showResultDetail(boolean loadFlag, String message, String detail) {
        if(activity.refreshLayout!=null){
            if (loadFlag){
                activity.refreshLayout.setLoadMoreEnable(loadFlag);
            }
            activity.refreshLayout.loadMoreComplete(loadFlag, message, detail);
        }
    }
}
