package com.jalrirex.shot.readilyshoot;

class FollowLoadMoreListener implements com.chanven.lib.cptr.loadmore.i {
    final MyFollowChannelListView listView;
    FollowLoadMoreListener(MyFollowChannelListView listView){
        this.listView = listView;
    }
    @Override
    public void a() {
        // Load-more runs the same loadChannels call as pull-to-refresh.
        listView.loadChannels();
    }
}
