/*
 * Supplies the tab strip for the activity's question screen: one title for each entry in tabTitles
 * and a line indicator under the selected tab. Each title is a color-changing text view inside a
 * badge container. Tapping a title moves the view pager to the same index, so tabTitles and the
 * pager's pages must line up.
 */
package com.jalrirex.qa.act.my;

import android.content.Context;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.shot.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class MyQaTitleAdapter extends CommonNavigatorAdapter {
    final MyQaActivity activity;

    MyQaTitleAdapter(MyQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        // The badge wrapper is what gets returned, so the strip holds containers that can carry a
        // badge over the inner title.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Unselected titles use the title text color and the selected one uses the theme color;
        // the view blends between the two as the pager scrolls.
        colorTransitionPagerTitleView.setNormalColor(this.activity.getResources().getColor(R.color.app_config_text_title_color));
        colorTransitionPagerTitleView.setSelectedColor(this.activity.getResources().getColor(R.color.app_config_theme_color));
        // 24 dp of side padding is converted to pixels for the current screen density.
        colorTransitionPagerTitleView.setPadding(ScreenUtil2.dip2px(context, 24.0f), 0, ScreenUtil2.dip2px(context, 24.0f), 0);
        colorTransitionPagerTitleView.setText(this.activity.tabTitles[i]);
        // Unit 0 is pixels, which matches getDimension because it already returns a pixel value.
        colorTransitionPagerTitleView.setTextSize(0, this.activity.getResources().getDimension(R.dimen.text_size_16));
        colorTransitionPagerTitleView.setOnClickListener(new MyQaTabClickListener(this, i));
        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // The indicator line is 2 dp thick and uses the theme color, the same color as a selected
        // title.
        linePagerIndicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0f));
        linePagerIndicator.setMode(1);
        linePagerIndicator.setColors(this.activity.getResources().getColor(R.color.app_config_theme_color));
        return linePagerIndicator;
    }
}
