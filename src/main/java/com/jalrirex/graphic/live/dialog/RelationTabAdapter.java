package com.jalrirex.graphic.live.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.jalrirex.app.common.ui.indicator.ScaleTransitionPagerTitleView;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.graphic.live.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

class RelationTabAdapter extends a_2 {

    final RelationDialog dialog;

    RelationTabAdapter(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int a() {
        // Read live from dialog.tabs, so tabs must be filled before the navigator asks.
        return dialog.tabs.size();
    }

    @Override
    public d_2 a(Context context, int index) {
        BadgePagerTitleView titleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Normal and selected colours are both base_color_FFFFFF, so colour never marks the
        // selected tab.
        scaleTransitionPagerTitleView.setNormalColor(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        scaleTransitionPagerTitleView.setSelectedColor(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; another unit would scale it
        // a second time.
        scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.context.getResources().getDimension(R.dimen.text_size_17));
        scaleTransitionPagerTitleView.setPadding((int) dialog.context.getResources().getDimension(R.dimen.dp20), 0, (int) dialog.context.getResources().getDimension(R.dimen.dp20), 0);
        scaleTransitionPagerTitleView.setText(dialog.tabs.get(index));
        // Each title keeps its own index for the page switch.
        scaleTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        titleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);

        return titleView;
    }

    @Override
    public c_2 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // 2 dp converted to pixels, e.g. 6 px at density 3.
        indicator.setLineHeight(ScreenUtil2.dip2px(context, 2f));
        indicator.setYOffset(net.lucode.hackware.magicindicator.b.b_2.a(context, 3D));
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(dialog.context.getResources().getColor(R.color.base_color_FFFFFF));
        return indicator;

    }
}
