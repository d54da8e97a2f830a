/*
 * Opens the tapped content item of the home aggregation list after stopping any video playback.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import cn.jzvd.Jzvd;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;
import core.util.base.ObjectUtils;

class HomeAggregationItemClickListener implements ContentListView.OnItemClickListener {
    final HomeAggregationView homeView;

    HomeAggregationItemClickListener(HomeAggregationView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onItemClick(View arg1, int arg2) {
        // All video players are released and the view's own playback is stopped before navigating,
        // so no video keeps playing behind the opened page.
        Jzvd.releaseAllVideos();
        homeView.stopPlayVideo();
        // A tap is ignored when the list data is empty or the entry at that position is empty.
        // Only ContentStruct entries open a page; other bean types do nothing.
        if (ObjectUtils.isNotEmpty(homeView.contentListView.getListData()) &&
                ObjectUtils.isNotEmpty(homeView.contentListView.getListData().get(arg2))) {
            BaseBean baseBean = homeView.contentListView.getListData().get(arg2);
            if (baseBean instanceof ContentStruct) {
                ContentStruct content = (ContentStruct) baseBean;
                JumpUtils.openContent(homeView.context, content, homeView.pageName, content.getTitle());
            }
        }
    }
}
