package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.view.ReadilyShotListHeaderView;

class KeywordChangeListener implements ReadilyShotListHeaderView.SortChangeListener {
    final ReadilyshootConListAct activity;

    KeywordChangeListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(String keyword) {
        // Reselecting the current sort does nothing. Otherwise both lists are cleared and page
        // resets to 1 before loadArticles runs.
        if (activity.sortOrder.equals(keyword)) {
            return;
        }
        activity.refreshLayout.setLoadMoreEnable(false);
        activity.listItems.clear();
        activity.adapterData.clear();
        activity.adapter.notifyDataSetChanged();
        activity.sortOrder = keyword;
        activity.page = 1;
        activity.loadArticles();
    }
}
