/*
 * Pull-to-refresh handler for the article list. It restarts paging from page 1 and turns load-more
 * back on.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 刷新处理器
 */
class ReadilyShootRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {

    private final MyReadliyshootView readilyShootView;

    ReadilyShootRefreshHandler(MyReadliyshootView readilyShootView) {
        this.readilyShootView = readilyShootView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 before the request makes ArticleListCallback clear the old rows when the
        // reply arrives.
        readilyShootView.pageNum = 1;
        MyReadliyshootView.requestData(readilyShootView, readilyShootView.listCallback);

        // ArticleListCallback turns load-more off when the list is empty; a refresh turns it back
        // on.
        if (!readilyShootView.refreshLayout.isLoadMoreEnable()) {
            readilyShootView.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
