/*
 * Handles a next-page response of ActivityLiveListView. On error it marks the load-more as failed.
 * On success with non-empty lists it replaces items with only the new page and passes it to
 * showItems with reload false. It then updates nextPage from the page bar, as the first-page load
 * does.
 */
package com.jalrirex.app.video.ui.view;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import okhttp3.Call;

class LoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView owner;

    LoadMoreCallback(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Set before the response is checked, so even a null or failed response leaves it enabled.
        owner.listView.setRefreshEnabled(true);
        if (response == null)
            return;
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // An empty page leaves items and the list unchanged.
                owner.items.clear();
                owner.items.addAll(response.getData().getLists());
                owner.showItems(owner.items, false);
            }
            //加上分页
            try {
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    owner.listView.setRefreshEnabled(false);
                } else {
                    owner.nextPage = response.getData().getPagebar().getNowpage() + 1;
                    owner.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
