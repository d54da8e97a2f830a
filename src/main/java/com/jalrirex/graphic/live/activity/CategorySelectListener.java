/*
 * Stores the category a live list view reports after loading and turns on the bottom bar's share
 * button, which BottomViewActionListener relies on.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.graphic.live.view.GraphicLiveListView;
import core.util.base.ObjectUtils;

/**
 * Listener caching the loaded live category and enabling the bottom view share button.
 */
class CategorySelectListener implements GraphicLiveListView.LiveListDataLoadListener {

    private final GraphicVideoLiveListActivity activity;

    CategorySelectListener(GraphicVideoLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(CategoryStruct category) {
        // A category without a URL is dropped, so any earlier cached category and the current
        // share button state stay as they were.
        if (ObjectUtils.isNotEmpty(category) && ObjectUtils.isNotEmpty(category.getUrl())) {
            activity.bottomView.setShareEnable(true);
            activity.category = category;
        }
    }
}
