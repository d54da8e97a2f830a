/*
 * Advances the follow list to the next page and requests it; if that load fails, the response
 * handler steps page back so the same page is asked for again.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class OfficialFollowLoadMoreListener implements OnLoadMoreListener {
    final MyOfficialFollowView view;

    OfficialFollowLoadMoreListener(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void loadMore() {
        view.page++;
        view.loadData();
    }
}
