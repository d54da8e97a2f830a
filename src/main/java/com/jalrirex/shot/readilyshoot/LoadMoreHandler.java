/*
 * Forwards load-more requests from the refresh layout to UserReadliyshootView.loadData, which
 * requests the view's current page.
 */
package com.jalrirex.shot.readilyshoot;

class LoadMoreHandler implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    final UserReadliyshootView view;

    LoadMoreHandler(UserReadliyshootView view) {
        this.view = view;
    }

    @Override
    public void loadMore() {
        view.loadData();
    }
}
