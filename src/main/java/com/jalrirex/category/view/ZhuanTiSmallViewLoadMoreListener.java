/*
 * On load-more, clears hasLoaded to mark a next-page load and advances pageIndex before fetching,
 * so ZhuanTiSmallViewLoadCallback appends rows instead of replacing them.
 */
package com.jalrirex.category.view;

class ZhuanTiSmallViewLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewLoadMoreListener(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        view.hasLoaded = false;
        view.pageIndex++;
        view.fetchData(view.responseCallback);
    }

}
