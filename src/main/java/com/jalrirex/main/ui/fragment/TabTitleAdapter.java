/*
 * Supplies the tab titles and underline indicator for a MagicIndicator navigator on a
 * VideoPageFragment, one tab per entry in the fragment's menus list. Each title is a scaling text
 * view wrapped in a badge view and labelled with the menu entry's name; clicking it moves the
 * fragment's view pager to that tab through TabClickListener.
 */
package com.jalrirex.main.ui.fragment;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.indicator.ScaleTransitionPagerTitleView;
import com.jalrirex.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class TabTitleAdapter extends CommonNavigatorAdapter {

    final VideoPageFragment fragment;

    TabTitleAdapter(VideoPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the live list, so the tab count is whatever menus holds when the navigator asks.
        return fragment.menus.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView titleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView normalView = new ScaleTransitionPagerTitleView(context);

        // Colours, padding and text size come from the fragment's resources, which need it to be
        // attached; a detached fragment gets a title with text and click handling but no styling.
        if (fragment.isAdded()) {
            normalView.setNormalColor(fragment.getResources().getColor(R.color.app_config_disable_color));
            normalView.setSelectedColor(fragment.getResources().getColor(R.color.app_config_assist_color));
            normalView.setPadding((int) fragment.getResources().getDimension(R.dimen.dp16), 0, (int) fragment.getResources().getDimension(R.dimen.dp16), 0);
            // getDimension already returns pixels, so the size is set in px units to avoid
            // converting twice.
            normalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_17));
        }
        // Entries of menus are cast to Block.MenusEntity to read the name.
        normalView.setText(((Block.MenusEntity) fragment.menus.get(index)).getName());
        normalView.setOnClickListener(new TabClickListener(this, index));
        titleView.setInnerPagerTitleView(normalView);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // 2dp converted to pixels for the current screen density.
        indicator.setLineHeight(ScreenUtil2.dip2px(context, 2));
        indicator.setMode(1);
        indicator.setColors(fragment.getResources().getColor(R.color.app_config_theme_color));
        return indicator;
    }
}
