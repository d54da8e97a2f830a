/*
 * Restarts the QA content list on pull-to-refresh. Page goes back to 1, the empty view is hidden
 * and bannerItems is emptied. The banner is requested only when a category is set, and the topic
 * list is always reloaded.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import core.util.base.ObjectUtils;

class ContentRefreshListener implements QaListView.OnRefreshListener {
    final QaContentListView contentListView;

    ContentRefreshListener(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onRefresh(PtrFrameLayout layout) {
        contentListView.page = 1;
        contentListView.emptyView.setVisibility(View.GONE);

        // Cleared before any request, so entries that the new responses add to bannerItems do not
        // pile onto the previous ones.
        contentListView.bannerItems.clear();

        // 获取banner
        if(ObjectUtils.isNotEmpty(contentListView.category)){
            contentListView.loadBanner(contentListView.category);
        }

        // 获取问题列表
        contentListView.loadTopics();
    }
}
