/*
 * Turns comment paging results into states on the article detail list frame. Every method does
 * nothing when listFrame is null.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.list.CommentListManager;
import core.util.base.ObjectUtils;

/**
 * 功能描述：评论加载更多监听
 */
class CommentLoadMoreListener implements CommentListManager.CommentStateCallback {

    private final AticleDetailAct activity;

    CommentLoadMoreListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void showResult(boolean haveImages) {
        // Load-more is switched on when more data exists but is never switched off here.
        // loadMoreComplete(false) alone ends the footer.
        if (activity.listFrame != null) {
            if (haveImages)
                activity.listFrame.setLoadMoreEnable(haveImages);
            activity.listFrame.loadMoreComplete(haveImages);
        }
    }

    @Override
    public void hideRefresh() {
        // Load-more is re-enabled before the refresh completes, so paging works again after a pull
        // refresh.
        if (activity.listFrame != null) {
            activity.listFrame.setLoadMoreEnable(true);
            activity.listFrame.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        if (ObjectUtils.isNotEmpty(activity.listFrame))
            activity.listFrame.setLoadMoreFail();
    }

    @Override
    public void showResultMessage(boolean haveData, String message) {
        if (activity.listFrame != null) {
            if (haveData)
                activity.listFrame.setLoadMoreEnable(haveData);
            // The message variants follow the same rule as showResult and pass one or two texts to
            // the footer.
            activity.listFrame.loadMoreComplete(haveData, message);
        }
    }

    @Override
    public void showResultDetail(boolean haveData, String msg1, String msg2) {
        if (activity.listFrame != null) {
            if (haveData)
                activity.listFrame.setLoadMoreEnable(haveData);
            activity.listFrame.loadMoreComplete(haveData, msg1, msg2);
        }
    }
}
