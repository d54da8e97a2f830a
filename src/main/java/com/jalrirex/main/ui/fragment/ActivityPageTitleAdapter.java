/*
 * Supplies the tab titles and underline for the activity page's MagicIndicator navigator. The
 * count and texts come from the fragment's tabTitles array. Each title is a color-transition view
 * wrapped in a badge view, and a click on it moves the fragment's ViewPager to that tab through
 * PageTabClickListener. Colors and text size are read from the fragment's resources only while it
 * is added, because getResources needs an attached fragment.
 */
package com.jalrirex.main.ui.fragment;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class ActivityPageTitleAdapter extends CommonNavigatorAdapter {

    final ActivityPageFragment page;

    ActivityPageTitleAdapter(ActivityPageFragment outer){
        page = outer;
    }

    @Override
    public int getCount () {
        // The navigator asks for titles at indexes below this count, so getTitleView reads
        // tabTitles within bounds.
        return page.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView (Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

        // When the fragment is detached, the title keeps the library's default colors and text
        // size but still gets padding, text and click handling.
        if (page.isAdded()) {
            colorTransitionPagerTitleView.setNormalColor(page.getResources().getColor(R.color.app_config_disable_color));
            colorTransitionPagerTitleView.setSelectedColor(page.getResources().getColor(R.color.app_config_assist_color));
            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, page.getResources().getDimension(R.dimen.text_size_14));
        }
        // 24 dp of horizontal padding on each side, converted to pixels for this context.
        colorTransitionPagerTitleView.setPadding(ScreenUtil2.dip2px(context, 24),0,ScreenUtil2.dip2px(context, 24),0);
        colorTransitionPagerTitleView.setText(page.tabTitles[index]);
        // Each listener keeps its own index, so tapping a title selects the matching page.
        colorTransitionPagerTitleView.setOnClickListener(new PageTabClickListener(this, index));

        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator (Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // A 2 dp tall line whose color is set only while the fragment is attached.
        indicator.setLineHeight(ScreenUtil2.dip2px(context, 2));
        indicator.setMode(0);
        if(page.isAdded()) {
            indicator.setColors(page.getResources().getColor(R.color.app_config_assist_color));
        }
        return indicator;
    }
}
