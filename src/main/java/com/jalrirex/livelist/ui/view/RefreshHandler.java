/*
 * Starting a pull-to-refresh reloads channel data through ChannelView.requestData;
 * ChannelListCallback later completes the refresh.
 */
package com.jalrirex.livelist.ui.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {


    final ChannelView channelView;

    RefreshHandler(ChannelView cv){
        channelView = cv;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        channelView.requestData();
    }
}
