/*
 * Supplies the MagicIndicator with one colored title per entry in the list view's titles, plus a
 * single line indicator. getCount reads titles on each call, so calling notifyDataSetChanged after
 * titles change is what rebuilds the tabs.
 */
package com.jalrirex.audio.bill;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.audio.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class TitleAdapter extends CommonNavigatorAdapter {
    final AudioBillListView listView;

    TitleAdapter(AudioBillListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return this.listView.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Each title is wrapped in a BadgePagerTitleView, and the navigator receives that wrapper.
        BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // ColorTransitionPagerTitleView blends between these normal and selected colors as the
        // pager scrolls.
        titleView.setNormalColor(this.listView.getResources().getColor(R.color.app_config_disable_color));
        titleView.setSelectedColor(this.listView.getResources().getColor(R.color.app_config_assist_color));
        titleView.setText((CharSequence)this.listView.titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.listView.getResources().getDimension(R.dimen.text_size_14));
        // A tap selects the page with the same index, so titles and pages must be built in the
        // same order, as both are from billData.
        titleView.setOnClickListener(new TabClickListener(this, index));
        badgeView.setInnerPagerTitleView(titleView);
        return badgeView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The indicator is a 2 dp line drawn in the selected-title color.
        indicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0F));
        indicator.setMode(0);
        indicator.setColors(new Integer[]{this.listView.getResources().getColor(R.color.app_config_assist_color)});
        return indicator;
    }
}
