package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.loadmore.i;

class ConListLoadMoreListener implements i {
    final ReadilyshootConListAct activity;

    ConListLoadMoreListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Load-more keeps the current page; only refresh or a sort change resets it.
        activity.setupFloatView();
    }
}
