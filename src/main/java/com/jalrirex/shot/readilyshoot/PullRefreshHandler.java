/*
 * Starts a refresh of UserReadliyshootView on pull-down and decides through the view's
 * canDoRefresh flag whether a pull may begin.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

class PullRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {

    final UserReadliyshootView view;

    PullRefreshHandler(UserReadliyshootView view) {
        this.view = view;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
        return view.canDoRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page is reset to 1 before the request, so ArticleResultCallback clears the list and
        // starts counting from the first page.
        view.page = 1;
        view.loadData();
        // An empty page can turn load-more off, so a refresh turns it back on.
        if (!frame.isLoadMoreEnable()) {
            frame.setLoadMoreEnable(true);
        }
    }
}
