/*
 * Feeds the tab indicator from ChannelView.titleList: the count and each label come straight from
 * that list, so it must be filled before the navigator reads it, as ChannelListCallback does
 * before initNavigator. Each tab is a color-changing text view wrapped in a badge container, with
 * a TabClickListener bound to its index, and the indicator is a single line in the assist color.
 */
package com.jalrirex.livelist.ui.view;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.livelist.R;

import core.util.base.ObjectUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class ChannelTabAdapter extends CommonNavigatorAdapter{

    final ChannelView channelView;

    ChannelTabAdapter(ChannelView cv){
        this.channelView = cv;
    }

    @Override
    public int getCount() {
        return channelView.titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView =new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Unselected and selected tabs take two resource colors, which
        // ColorTransitionPagerTitleView blends between during a switch.
        colorTransitionPagerTitleView.setNormalColor(channelView.getResources().getColor(R.color.common_color_999999));
        colorTransitionPagerTitleView.setSelectedColor(channelView.getResources().getColor(R.color.common_color_F06B3B));
        colorTransitionPagerTitleView.setPadding(ScreenUtil2.dip2px(context, 24.0F), 0, ScreenUtil2.dip2px(context, 24.0F), 0);
        // Shows the title when present, else the category name, so a tab with an empty title is
        // still labelled.
        colorTransitionPagerTitleView.setText(ObjectUtils.isNotEmpty(channelView.titleList.get(index).getChannelTitle()) ? channelView.titleList.get(index).getChannelTitle():channelView.titleList.get(index).getChannelCatName());
        // getDimension returns pixels, hence COMPLEX_UNIT_PX rather than sp.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, channelView.getResources().getDimension(R.dimen.text_size_14));
        // The index is fixed per view, so the listener scrolls to the category this tab was built
        // for.
        colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(ChannelTabAdapter.this,index));
        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // dip2px turns 2dp into the pixel height the line is drawn with.
        linePagerIndicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0F));
        linePagerIndicator.setMode(0);
        linePagerIndicator.setColors(channelView.getResources().getColor(R.color.app_config_assist_color));
        return linePagerIndicator;
    }
}
