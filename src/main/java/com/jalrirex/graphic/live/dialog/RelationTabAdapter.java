/*
 * Supplies RelationDialog's tab strip. The tab count and titles are read live from the dialog's
 * tabs list. Each title is a text view wrapped in a badge container, and a white line indicator
 * marks the selected tab. Tapping a title moves the dialog's ViewPager to that index.
 */
package com.jalrirex.graphic.live.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.common.ui.indicator.ScaleTransitionPagerTitleView;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.graphic.live.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class RelationTabAdapter extends CommonNavigatorAdapter {

    final RelationDialog dialog;

    RelationTabAdapter(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Read each time the navigator refreshes, so the count follows buildTabs after
        // notifyDataSetChanged.
        return dialog.tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgePagerTitleView titleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Normal and selected colors are the same white, so color alone never marks the selected
        // tab; the line indicator does.
        scaleTransitionPagerTitleView.setNormalColor(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        scaleTransitionPagerTitleView.setSelectedColor(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX to avoid
        // converting it a second time.
        scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.context.getResources().getDimension(R.dimen.text_size_17));
        scaleTransitionPagerTitleView.setPadding((int) dialog.context.getResources().getDimension(R.dimen.dp20), 0, (int) dialog.context.getResources().getDimension(R.dimen.dp20), 0);
        scaleTransitionPagerTitleView.setText(dialog.tabs.get(index));
        // Each listener keeps its own index, so tab i always selects page i.
        scaleTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        titleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line is 2 dip tall and offset 3 dip; both values are converted to pixels before use.
        indicator.setLineHeight(ScreenUtil2.dip2px(context, 2f));
        indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3D));
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than to the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        return indicator;

    }
}
