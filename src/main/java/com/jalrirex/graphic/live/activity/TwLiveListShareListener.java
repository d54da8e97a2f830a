/*
 * Enables the live list's share button only when the loaded data names a current category with a
 * URL, and stores that category on the screen for sharing.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.graphic.live.twlive.TwLiveListView;

import core.util.base.ObjectUtils;

/**
 * Data load listener for live list.
 */
class TwLiveListShareListener implements TwLiveListView.OnDataLoadEndListener {

    final TwLiveListActivity activity;

    TwLiveListShareListener(TwLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoadEnd(GraphicListData data) {
        if (ObjectUtils.isNotEmpty(data)
                && ObjectUtils.isNotEmpty(data.getNowcat())
                && ObjectUtils.isNotEmpty(data.getNowcat().getUrl())) {
            activity.bottomView.setShareEnable(true);
            activity.category = data.getNowcat();
        } else {
            // Otherwise sharing is disabled, and category keeps its earlier value.
            activity.bottomView.setShareEnable(false);
        }
    }
}
