/*
 * When a hot-search keyword is tapped, opens the search screen through ARouter with the keyword as
 * the hint extra. The item position is not used.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.android.arouter.launcher.ARouter;

class HomeHeaderKeywordClickListener implements HomeHotSearchKeywordView.OnItemClickListener {
    final HomeHeaderView host;

    HomeHeaderKeywordClickListener(HomeHeaderView homeHeaderView) {
        host = homeHeaderView;
    }

    @Override
    public void onItemClick(int position, String keyword) {
        ARouter.getInstance().build("/universal_search/Search")
                .withString("hint",keyword)
                .navigation();
    }
}
