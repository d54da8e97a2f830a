/*
 * Relays the result view's loading state to the activity: true shows the loading indicator and
 * false dismisses it.
 */
package com.jalrirex.app.search.ui.act;

import com.jalrirex.app.search.ui.view.SearchResultView;

class SearchResultListener implements SearchResultView.OnResultLoadListener {
    final SearchActivity activity;

    SearchResultListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultLoad(boolean showLoading) {
        if (showLoading){
            activity.showDataLoading();
        } else {
            activity.dismissLoading();
        }
    }
}
