/*
 * Handles the first-page response of ActivityLiveListView. On every path it ends the list's
 * refresh, and it either hides the loading view or shows its error. On success it rebuilds items
 * as the banner followed by the page's lists and shows them as a full reload. It then updates
 * paging and toggles the no-data view.
 */
package com.jalrirex.app.video.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import okhttp3.Call;

class InitialLoadCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView owner;

    InitialLoadCallback(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadingView.showError();
        owner.listView.refreshComplete();
        // loadState -1 marks a failed load; success sets it to 1.
        owner.loadState = -1;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        owner.loadingView.hide();
        owner.listView.refreshComplete();
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            owner.loadState = 1;
            owner.items.clear();
            //添加头部广告
            if (ObjectUtils.isNotEmpty(owner.headerBanner)) {
                owner.items.add(0, owner.headerBanner);
            }
            //绑定列表

            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                owner.items.addAll(response.getData().getLists());
            }
            owner.showItems(owner.items, true);

            //加上分页
            try {
                // Example: nowpage 1 of 3 sets nextPage to 2 and enables the list. Nowpage 3 of 3
                // disables it and leaves nextPage unchanged. A null data or page bar throws here,
                // and the exception is printed and skipped.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    owner.listView.setRefreshEnabled(false);
                } else {
                    owner.nextPage = response.getData().getPagebar().getNowpage() + 1;
                    owner.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // items is empty only when there is no banner and no lists.
            if (!ObjectUtils.isNotEmpty(owner.items)) {
                owner.noDataView.setVisibility(View.VISIBLE);
                owner.listView.refreshWithMessage(false, "  ");
            } else {
                owner.noDataView.setVisibility(View.GONE);
            }
        }
    }
}
