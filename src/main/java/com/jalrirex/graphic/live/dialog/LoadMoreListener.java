/*
 * Load-more hook that requests the goods dialog's next page, using its current page counter as it
 * is.
 */
package com.jalrirex.graphic.live.dialog;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * desc : 加载更多监听器
 */
class LoadMoreListener implements OnLoadMoreListener {

    final LiveStoreDialog storeDialog;

    LoadMoreListener(LiveStoreDialog dialog) {
        this.storeDialog = dialog;
    }

    @Override
    public void loadMore() {
        storeDialog.loadStores();
    }
}
