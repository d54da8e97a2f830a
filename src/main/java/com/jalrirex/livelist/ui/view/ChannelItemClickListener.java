/*
 * Routes item presses in the channel list back to ChannelView: live items go to onItemClick and
 * footer items to onFooterClicked, and rapid repeats are dropped by the fast-click guard.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelFooterBean;

class ChannelItemClickListener implements ChannelAdapter.ChannelItemListener{

    final ChannelView channelView;

    ChannelItemClickListener(ChannelView cv){
        this.channelView = cv;
    }

    @Override
    public void onItemClick(View v, BaseBean item, int pos) {

    }

    @Override
    public void onItemLongClick(View v, BaseBean item, int pos) {
        // The action runs from onItemLongClick while onItemClick stays empty; the two type checks
        // are independent, so only the matching one acts and an item of neither type is ignored.
        if(ClickUtil.isFastClick())return ;
        if(item instanceof LiveItemStruct){
            channelView.onItemClick(item,pos);
        }
        if(item instanceof ChannelFooterBean){
            channelView.onFooterClicked(item,pos);
        }
    }
}
