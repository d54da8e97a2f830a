/*
 * Sets grid span sizes for the channel list. Group header items take 3 spans and every other item
 * takes 1, so a header takes up the width of three type items.
 */
package com.jalrirex.shot.readilyshoot;

import android.support.v7.widget.GridLayoutManager;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.shot.model.ChannelGroupBean;

/**
 * 频道列表网格跨度查找器
 */
class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ChannelListActivity channelActivity;

    ChannelSpanSizeLookup(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // The position indexes channelItems directly, so this list must line up with the adapter's
        // positions.
        BaseBean item = channelActivity.channelItems.get(position);
        if (item instanceof ChannelGroupBean) {
            return 3;
        }
        return 1;
    }
}
