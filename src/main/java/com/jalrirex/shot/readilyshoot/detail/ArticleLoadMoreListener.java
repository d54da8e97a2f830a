/*
 * Forwards the comment list frame's load-more event to the comment presenter by calling retryLoad.
 */
package com.jalrirex.shot.readilyshoot.detail;

/**
 * 功能描述：加载更多回调
 */
class ArticleLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    private final AticleDetailAct activity;

    ArticleLoadMoreListener(AticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.commentListPresenter.retryLoad();
    }
}
