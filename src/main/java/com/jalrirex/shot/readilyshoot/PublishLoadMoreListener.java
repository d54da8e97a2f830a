/*
 * Asks for the next page of published articles through requestData with the view's shared
 * listCallback; the page requested follows pageNum, which that callback advances.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 分页加载监听器
 */
class PublishLoadMoreListener implements OnLoadMoreListener {

    private final MyPublishReadliyshootView publishView;

    PublishLoadMoreListener(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void loadMore() {
        MyPublishReadliyshootView.requestData(publishView, publishView.listCallback);
    }
}
