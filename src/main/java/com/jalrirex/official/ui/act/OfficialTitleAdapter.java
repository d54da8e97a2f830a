/*
 * Supplies the tab strip's title views and underline indicator from the activity's tabTitleList.
 * Each title is a scaling text view wrapped in a badge container, gray when idle and in the assist
 * color when selected. Each title's click listener carries its index. The indicator is a
 * fixed-width rounded line in the same assist color.
 */
package com.jalrirex.official.ui.act;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.ui.indicator.ScaleTransitionPagerTitleView;
import com.jalrirex.official.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class OfficialTitleAdapter extends CommonNavigatorAdapter {

    final OfficialMainActivity activity;

    OfficialTitleAdapter(OfficialMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {

        // The count is read from tabTitleList on each call, so an empty list yields no tabs and
        // getTitleView indexes run from 0 to size-1.
        return activity.tabTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        BadgePagerTitleView titleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.common_color_909BA8));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.app_config_assist_color));
        // 24 dp on each side, converted to pixels for the current screen density.
        simplePagerTitleView.setPadding(ScreenUtil2.dip2px(context,24f),0,ScreenUtil2.dip2px(context,24f),0);
        simplePagerTitleView.setText(activity.tabTitleList.get(index));
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default sp
        // unit would scale the size a second time.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.text_size_17));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this,index));
        titleView.setInnerPagerTitleView(simplePagerTitleView);
        return titleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(ScreenUtil2.dip2px(context,2f));
        indicator.setLineWidth(activity.context.getResources().getDimension(R.dimen.dp28));
        indicator.setRoundRadius(activity.context.getResources().getDimension(R.dimen.dp2));
        // MODE_EXACTLY makes the line use the dp28 width set above rather than the width of the
        // title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(activity.getResources().getColor(R.color.app_config_assist_color));//指示器颜色
        return indicator;
    }
}
