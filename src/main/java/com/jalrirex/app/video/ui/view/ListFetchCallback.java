/*
 * Handles the banner request of ActivityLiveListView. On an error or any response it starts the
 * first-page load. On a successful response with non-empty lists it also stores those lists as
 * headerBanner.
 */
package com.jalrirex.app.video.ui.view;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import okhttp3.Call;

class ListFetchCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView owner;

    ListFetchCallback(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadPage(owner.initialCallback);
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // The page request is issued before setBanner runs.
        owner.loadPage(owner.initialCallback);
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                owner.setBanner(response.getData().getLists());
            }
        }
    }
}
