/*
 * Adapts the refresh frame's loadMore callback to the list view's own OnLoadMoreListener. It calls
 * that listener only when ObjectUtils.isNotEmpty accepts it.
 */
package com.jalrirex.audioreport.popup;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import core.util.base.ObjectUtils;

/**
 * 加载更多代理
 */
class LoadMoreHandler implements OnLoadMoreListener {

    final AudioReportListView listView;

    LoadMoreHandler(AudioReportListView listView) {
        this.listView = listView;
    }

    @Override
    public void loadMore() {
        if(ObjectUtils.isNotEmpty(listView.loadMoreListener)){
            listView.loadMoreListener.onLoadMore();
        }
    }
}
