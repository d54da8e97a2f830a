/*
 * Starts a pull-to-refresh reload with the channel and sub-channel ids last stored by
 * LiveListView; the response goes through the view's listCallback, which ends the refresh.
 */
package com.jalrirex.main.ui.view.video;

import com.chanven.lib.cptr.PtrFrameLayout;

class LiveListRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {

    final LiveListView liveListView;

    LiveListRefreshHandler(LiveListView liveListView) {
        this.liveListView = liveListView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        liveListView.requestLiveList(liveListView.channelId, liveListView.subChannelId);
    }
}
