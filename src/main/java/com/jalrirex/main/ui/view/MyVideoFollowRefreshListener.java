/*
 * Pull-to-refresh handler for MyVideoFollowView that restarts from page 1. It clears the items and
 * notifies the adapter so the old rows disappear, makes sure load-more is on, then calls loadData,
 * which runs after the page reset.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class MyVideoFollowRefreshListener extends PtrDefaultHandler{
    final MyVideoFollowView videoFollowView;

    MyVideoFollowRefreshListener(MyVideoFollowView followView){
        this.videoFollowView = followView;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        videoFollowView.page = 1;
        videoFollowView.items.clear();
        videoFollowView.adapter.notifyDataSetChanged();
        // Load-more is re-enabled unless ptrLayout.isLoadMoreEnable() returns true.
        if (!videoFollowView.ptrLayout.isLoadMoreEnable()) {
            videoFollowView.ptrLayout.setLoadMoreEnable(true);
        }
        videoFollowView.loadData();
    }
}
