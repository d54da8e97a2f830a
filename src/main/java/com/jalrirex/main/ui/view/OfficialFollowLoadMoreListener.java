package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.loadmore.i;

class OfficialFollowLoadMoreListener implements i {
    final MyOfficialFollowView view;

    OfficialFollowLoadMoreListener(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void a() {
        // The page advances before loadData so the request asks for the next page; refresh resets
        // it to 1.
        view.page++;
        view.loadData();
    }
}
