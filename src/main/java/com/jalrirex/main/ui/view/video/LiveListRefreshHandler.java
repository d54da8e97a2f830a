package com.jalrirex.main.ui.view.video;

import com.chanven.lib.cptr.PtrFrameLayout;

class LiveListRefreshHandler extends com.chanven.lib.cptr.b_2 {

    final LiveListView liveListView;

    LiveListRefreshHandler(LiveListView liveListView) {
        this.liveListView = liveListView;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Pull-down refresh repeats the list request with the ids saved by loadFromJump.
        liveListView.requestLiveList(liveListView.channelId, liveListView.subChannelId);
    }
}
