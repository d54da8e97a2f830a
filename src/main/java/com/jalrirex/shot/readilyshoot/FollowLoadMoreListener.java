/*
 * Load-more listener for the followed-channel list that runs the same loadChannels call as a
 * pull-to-refresh.
 */
package com.jalrirex.shot.readilyshoot;

class FollowLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final MyFollowChannelListView listView;
    FollowLoadMoreListener(MyFollowChannelListView listView){
        this.listView = listView;
    }
    @Override
    public void loadMore() {
        listView.loadChannels();
    }
}
