/*
 * Divider drawable whose intrinsic width spreads the screen space left beside the indicator into
 * titleList.size()+1 equal gaps.
 */
package com.jalrirex.livelist.ui.view;

import android.graphics.drawable.ColorDrawable;

import com.jalrirex.app.base.image.ScreenUtil2;

class ChannelDividerDrawable extends ColorDrawable {

    final ChannelView channelView;

    ChannelDividerDrawable(ChannelView cv){
        this.channelView = cv;
    }

    @Override
    public int getIntrinsicWidth() {
        int iScreenWidth = ScreenUtil2.getScreenWidth(channelView.context);
        int iIndicatorWidth = channelView.measureWidth(channelView.indicator);
        // Falls back to 13dp when the equal gaps would be narrower than that; e.g. screen 1080px,
        // indicator 600px, three titles, 13dp = 39px: 600+4*39 = 756 < 1080, so each gap is
        // (1080-600)/4 = 120px.
        if (iScreenWidth < iIndicatorWidth + (channelView.titleList.size() + 1) * ScreenUtil2.dip2px(channelView.context, 13.0F)) {
            return ScreenUtil2.dip2px(channelView.context, 13.0F);
        } else {
            return (iScreenWidth - iIndicatorWidth) / (channelView.titleList.size() + 1);
        }
    }
}
