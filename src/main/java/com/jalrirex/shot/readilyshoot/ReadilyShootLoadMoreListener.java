/*
 * Asks for the next article page through requestData with the shared listCallback; the page number
 * comes from pageNum as ArticleListCallback last left it.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
class ReadilyShootLoadMoreListener implements OnLoadMoreListener {

    private final MyReadliyshootView readilyShootView;

    ReadilyShootLoadMoreListener(MyReadliyshootView readilyShootView) {
        this.readilyShootView = readilyShootView;
    }

    @Override
    public void loadMore() {
        MyReadliyshootView.requestData(readilyShootView, readilyShootView.listCallback);
    }
}
