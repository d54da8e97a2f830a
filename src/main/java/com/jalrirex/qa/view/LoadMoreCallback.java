/*
 * Handles the response to a load-more request for QaUserListView. On failure it marks the list
 * footer as failed. On success it puts the returned users into the view's shared listData and
 * redraws them through showData with false. It then reads the pagebar to decide whether more pages
 * remain, advancing the view's page counter for the next request.
 */
package com.jalrirex.qa.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaUserListData;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class LoadMoreCallback extends JsonCallback<SingleResult<QaUserListData>> {

    final QaUserListView listView;

    LoadMoreCallback(QaUserListView publicQListView) {
        super();
        listView = publicQListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.listView.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<QaUserListData> response) {
        // Load-more stays on by default. A null response returns right here, leaving it on.
        this.listView.listView.setRefreshing(true);
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) &&
                    ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // listData is emptied first, so after this call it holds just the users of this
                // response.
                this.listView.listData.clear();
                this.listView.listData.addAll(response.getData().getLists());
                this.listView.showData(this.listView.listData, false);
            }
            try {
                // Example: page 3 of 3 turns load-more off, while page 1 of 3 sets page to 2 for
                // the next request. A missing data or pagebar throws here and is caught, leaving
                // page unchanged.
                if (response.getData().getPagebar().getPage() >= response.getData().getPagebar().getPages()) {
                    this.listView.listView.setRefreshing(false);
                } else {
                    this.listView.page = response.getData().getPagebar().getPage() + 1;
                    this.listView.listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
