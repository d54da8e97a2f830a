package com.jalrirex.livelist.ui.view;

/**
 * Calls refreshLayout.autoRefresh() each time it runs and keeps no state of its own.
 */
class ChannelRefreshRunnable implements Runnable{

    final ChannelView channelView;

    ChannelRefreshRunnable(ChannelView cv){
        this.channelView = cv;
    }


    @Override
    public void run() {
        channelView.refreshLayout.autoRefresh();
    }
}
