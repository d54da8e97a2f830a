/*
 * Feeds a MagicIndicator CommonNavigator for the tipster page with one tab title per entry of the
 * fragment's classifyList, plus an underline indicator. Each title is a color-transition text view
 * wrapped in a badge container, and tapping it moves the fragment's viewPager to that index.
 * Colors, text size and padding come from the fragment's resources. They are applied only while
 * the fragment is added, because getResources on a detached fragment throws IllegalStateException;
 * otherwise the library defaults stay.
 */
package com.jalrirex.main.ui.fragment;

import android.content.Context;
import android.view.View;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class TipsterTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final TipsterPageFragment fragment;

    TipsterTitleAdapter(TipsterPageFragment tipsterPageFragment) {
        this.fragment = tipsterPageFragment;
    }

    @Override
    public int getCount() {
        // The count is read live from classifyList, so the list must be filled before the
        // navigator asks for titles.
        return this.fragment.classifyList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        if (this.fragment.isAdded()) {
            colorTransitionPagerTitleView.setNormalColor(this.fragment.getResources().getColor(R.color.app_config_disable_color));
            colorTransitionPagerTitleView.setSelectedColor(this.fragment.getResources().getColor(R.color.app_config_assist_color));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because it already
            // returns pixels. The next line adds 10dp of padding on the left and right.
            colorTransitionPagerTitleView.setTextSize(0, this.fragment.getResources().getDimension(R.dimen.text_size_16));
            colorTransitionPagerTitleView.setPadding((int) this.fragment.getResources().getDimension(R.dimen.dp10), 0, (int) this.fragment.getResources().getDimension(R.dimen.dp10), 0);
        }
        // Index i is the list position. The final i is captured by the click listener, so tapping
        // tab i selects page i.
        colorTransitionPagerTitleView.setText(((ClassifyBean) this.fragment.classifyList.get(i)).getName());
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipsterTitleAdapter.this.fragment.viewPager.setCurrentItem(i);
            }
        });
        badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // The line is 2dp high with a 3dp y offset, each converted by a different dip2px helper.
        linePagerIndicator.setLineHeight(ScreenUtil2.dip2px(context, 2.0f));
        linePagerIndicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0d));
        linePagerIndicator.setMode(1);
        if (this.fragment.isAdded()) {
            // Uses the same assist color as the selected title, so the underline matches the
            // active tab's text.
            linePagerIndicator.setColors(this.fragment.getResources().getColor(R.color.app_config_assist_color));
        }
        return linePagerIndicator;
    }
}
