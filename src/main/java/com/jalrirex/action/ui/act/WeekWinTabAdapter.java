/*
 * Builds the tab strip for the week-win pager from activity.tabNames. Each name gets one title,
 * wrapped in a badge container, and a single line indicator marks the selected tab. Titles blend
 * between the disable and assist colors. Each click goes to a TabClickListener that moves the
 * pager to that index.
 */
package com.jalrirex.action.ui.act;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.action.R;
import com.jalrirex.app.base.image.ScreenUtil2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class WeekWinTabAdapter extends CommonNavigatorAdapter {
   final WeekWinActivity activity;

   WeekWinTabAdapter(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public int getCount() {
      // The tab count is read from tabNames each time it is asked for, so the strip follows the
      // current size of that list.
      return activity.tabNames.size();
   }

   @Override
   public IPagerTitleView getTitleView(Context context, final int index) {
      BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
      ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
      colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.app_config_disable_color));
      colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.app_config_assist_color));
      // The title gets 24dp of horizontal padding on each side. MODE_MATCH_EDGE below makes the
      // indicator line span this full padded width.
      colorTransitionPagerTitleView.setPadding(ScreenUtil2.dip2px(context, 24.0F), 0,ScreenUtil2.dip2px(context, 24.0F), 0);
      colorTransitionPagerTitleView.setText(activity.tabNames.get(index));
      // The size is passed as pixels because getDimension already returns the dimension resource
      // converted to px.
      colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.text_size_14));
      // Each title gets its own listener holding its index, so a click selects exactly that page.
      colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
      // The colored title sits inside the badge view, and the badge view is what the navigator
      // receives.
      badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
      return badgePagerTitleView;
   }

   @Override
   public IPagerIndicator getIndicator(Context context) {
      LinePagerIndicator indicator = new LinePagerIndicator(context);
      indicator.setLineHeight(ScreenUtil2.dip2px(context,2.0F));
      indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
      // The line uses the same assist color as the selected title text.
      indicator.setColors(activity.getResources().getColor(R.color.app_config_assist_color));
      return indicator;
   }
}
