/*
 * Handles taps on the category tab inside the staggered grid. It maps the tapped slot to an index
 * in the full category list held by TwLiveStaggeredView, then opens the category list screen
 * through ARouter with that index and the full list. Finally it reports the click through MATool.
 */
package com.jalrirex.graphic.live.twlive;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.graphic.live.model.GraphicLiveCategory;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

class CategoryClickListener implements MainLiveAdapter.OnCategoryClickListener {
    final TwLiveStaggeredView staggeredView;

    CategoryClickListener(TwLiveStaggeredView staggeredView) {
        this.staggeredView = staggeredView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position is checked against the full category list, not against the five-plus-one tab
        // built by addCategoryTab. The first five slots have the same indices in both, so only
        // slot 5 needs remapping.
        if (ObjectUtils.isNotEmpty(staggeredView.categories) && ObjectUtils.isNotEmpty(staggeredView.categories.getCategoryBeanList()) && position < staggeredView.categories.getCategoryBeanList().size()) {
            // The sixth tab is the "more" entry, which opens the list at the first category
            if (staggeredView.categories.getCategoryBeanList().size() >= 6 && position == 5) {
                position = 0;
            }
            // A new GraphicLiveCategory wraps the full list, so the target screen receives every
            // category rather than the shortened tab.
            GraphicLiveCategory categoryData = new GraphicLiveCategory();
            categoryData.setCategoryBeanList(staggeredView.categories.getCategoryBeanList());

            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putSerializable("live_category", categoryData);
            ARouter.getInstance().build("/universal_graphic_live/TwLiveCategoryListActivity1").with(bundle).navigation();

            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            // The label uses the remapped position. With eight categories, a tap on slot 5 reports
            // the first category's name.
            btnClickEventBean.setLabel("_" + staggeredView.categories.getCategoryBeanList().get(position).getCatname());
            btnClickEventBean.setCurrent_page(staggeredView.context.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(staggeredView.context,"", btnClickEventBean,1);

        }
    }
}
