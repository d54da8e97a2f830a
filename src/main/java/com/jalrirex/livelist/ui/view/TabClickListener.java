/*
 * Tab press handler: raising loading first stops ChannelScrollListener from reselecting tabs
 * during the scroll that scrollToChannel starts, until the list goes idle.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

class TabClickListener implements View.OnClickListener{

    final ChannelTabAdapter adapter ;
    final int position;

    TabClickListener(ChannelTabAdapter mgta,int pos){
        this.adapter = mgta;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.channelView.loading = true;
        adapter.channelView.navigatorHelper.handlePageSelected(position);
        adapter.channelView.scrollToChannel(position,adapter.channelView.titleList.get(position).getChannelCatId());
    }
}
