/*
 * Supplies tab titles for a magic-indicator navigator from the host activity's category list. Each
 * tab is a colour-transition title wrapped in a badge view. Colours, padding and text size come
 * from resources, and a click moves the host's view pager to that tab through a TabClickListener.
 * No indicator is drawn.
 */
package com.jalrirex.audioreport.activity;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.news.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class TabTitleAdapter extends CommonNavigatorAdapter {
    final AudioReportActivity activity;

    TabTitleAdapter(AudioReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so the count follows the current size of categories, and
        // each index given to getTitleView must be below it.
        return activity.categories.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_FFC8AF));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.base_color_FFFFFF));
        // Padding truncates the dimension to whole pixels, while the text size keeps the float
        // pixel value because COMPLEX_UNIT_PX stops any further scaling.
        simplePagerTitleView.setPadding((int) activity.getResources().getDimension(R.dimen.dp10),
                0, (int) activity.getResources().getDimension(R.dimen.dp10), 0);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_16));
        simplePagerTitleView.setText(activity.categories.get(index).getTitle());
        // Each title gets its own listener holding its index, so tab 2 always selects pager page
        // 2.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        // The navigator receives the badge wrapper, while the inner title view carries the text,
        // colours and click handling.
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator under the tabs.
        return null;
    }
}
