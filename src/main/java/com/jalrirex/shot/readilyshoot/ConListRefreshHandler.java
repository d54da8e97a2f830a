/*
 * Pull-to-refresh handler for ReadilyshootConListAct that restarts loading from the first page.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class ConListRefreshHandler extends PtrDefaultHandler {
    final ReadilyshootConListAct activity;

    ConListRefreshHandler(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1 and re-enables load-more before loadArticles runs.
        activity.page = 1;
        // KeywordChangeListener turns load-more off on a sort change, so a refresh switches it
        // back on.
        activity.refreshLayout.setLoadMoreEnable(true);
        activity.loadArticles();
    }
}
