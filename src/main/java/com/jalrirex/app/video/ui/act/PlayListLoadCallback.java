/*
 * Handles the first-page reply for the play list and always ends the pull-to-refresh. A null reply
 * or an error shows the loading view's error state. On success the loading view is hidden, the
 * items are bound with the flag set to true, and paging is set up.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class PlayListLoadCallback extends JsonCallback<SingleResult<ConListData>> {
    final VideoPlayListActivity activity;

    PlayListLoadCallback(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors still complete the refresh, so the list does not stay in its refreshing state.
        activity.loadingView.showError();
        activity.listView.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        activity.listView.refreshComplete();
        if (response == null) {
            activity.loadingView.showError();
            return;
        }

        // Code 0 with an empty list leaves the loading view and the data untouched but still
        // updates paging.
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                activity.loadingView.hide();
                // dataList is cleared and refilled in place, so holders of the same list see
                // the new items.
                activity.dataList.clear();
                activity.dataList.addAll(response.getData().getLists());

                CategoryStruct category = response.getData().getNowcat();
                activity.bindCategory(category, activity.dataList, true);
                // Idle handling is delayed 300 ms so it runs after bindCategory.
                activity.listView.postDelayed(new ScrollToTopRunnable(this), 300);
            }

            try {
                // Paging works as in LoadMoreCallback: nowpage 2 of 4 sets page to 3, and nowpage
                // 4 of 4 disables refresh. Exceptions from missing data are printed.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    activity.listView.setRefreshEnabled(false);
                } else {
                    activity.page = response.getData().getPagebar().getNowpage() + 1;
                    activity.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
