/*
 * Pull-to-refresh handler for the followed-channel list. A pull reloads the channels and switches
 * load-more back on if it had been turned off.
 */
package com.jalrirex.shot.readilyshoot;

import com.chanven.lib.cptr.PtrFrameLayout;

class FollowListRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final MyFollowChannelListView listView;
    FollowListRefreshHandler(MyFollowChannelListView listView){
        this.listView = listView;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        listView.loadChannels();
        if(!ptrFrameLayout.isLoadMoreEnable()) {
            ptrFrameLayout.setLoadMoreEnable(true);
        }
    }
}
