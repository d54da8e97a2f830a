/*
 * Builds the tab strip for GovDocCategoryActivity: one title per entry in categoryNames and a line
 * indicator in the assist color. It matches AffairTabNavigatorAdapter except that titles blend
 * between two gray shades.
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

class DocTabNavigatorAdapter extends CommonNavigatorAdapter {
    final GovDocCategoryActivity activity;

    DocTabNavigatorAdapter(GovDocCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // categoryNames is filled by populateCategories before the indicator is set up, so the
        // count already covers every page.
        return activity.categoryNames.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // The normal title color is the lighter gray and the selected one the darker gray.
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.common_color_999999));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.common_color_333333));
        colorTransitionPagerTitleView.setText(activity.categoryNames.get(index));
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_14));
        colorTransitionPagerTitleView.setOnClickListener(new DocTabClickListener(this, index));
        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0f));
        linePagerIndicator.setMode(1);
        // The offset is -6dp in pixels, for example -18px at density 3.
        linePagerIndicator.setXOffset(-ScreenUtil2.dip2px(activity.context, 6.0f));
        linePagerIndicator.setColors(activity.getResources().getColor(R.color.app_config_assist_color));
        return linePagerIndicator;
    }
}
