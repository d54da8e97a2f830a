/*
 * Builds the tab strip for AffairCategoryActivity's MagicIndicator: one title per entry in
 * tabNames and one line indicator under the selected tab. getCount and getTitleView both read
 * tabNames, so each index below getCount must have a name.
 */
package com.jalrirex.gov.ui.act;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.gov.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class AffairTabNavigatorAdapter extends CommonNavigatorAdapter {
    final AffairCategoryActivity activity;

    AffairTabNavigatorAdapter(AffairCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabNames.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Each title is a color-transition view wrapped in a badge container. It blends between
        // the disable color and the assist color as the pages scroll.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.app_config_disable_color));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.app_config_assist_color));
        colorTransitionPagerTitleView.setText(activity.tabNames.get(index));
        // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX; giving it
        // as sp would scale the size a second time.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_14));
        // Each title gets its own listener that holds its index.
        colorTransitionPagerTitleView.setOnClickListener(new AffairTabClickListener(this, index));
        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Sizes are converted from dp to pixels. For example, at density 3 the line is 6px high
        // and the x offset is -18px.
        linePagerIndicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0f));
        linePagerIndicator.setMode(1);
        linePagerIndicator.setXOffset(-ScreenUtil2.dip2px(activity.context, 6.0f));
        // The indicator uses the same assist color as a selected title.
        linePagerIndicator.setColors(activity.getResources().getColor(R.color.app_config_assist_color));
        return linePagerIndicator;
    }
}
