/*
 * Handles the first-page response for a MyQaListView. On success it replaces items and passes them
 * to the list as first-page data. It then sets the next page from the page bar and toggles the
 * empty-state layout. A null result, a nonzero code or a network error shows the loading view's
 * error state.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class MyQaListCallback extends JsonCallback<SingleResult<QaDetailListData>> {
    final MyQaListView qaListView;

    MyQaListCallback(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onError(Call call, Exception exc) {
        // Refresh is stopped before anything else, so the header closes on every outcome.
        qaListView.listView.stopRefresh();
        qaListView.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> singleResult) {
        qaListView.listView.stopRefresh();
        if (singleResult == null) {
            qaListView.loadingView.showError();
        } else if (singleResult.getCode() == 0) {
            qaListView.loadingView.hide();
            // Items are replaced only when data exists; with no data the old items stay in place.
            if (ObjectUtils.isNotEmpty(singleResult.getData())) {
                qaListView.items.clear();
                if (ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                    qaListView.items.addAll(singleResult.getData().getLists());
                }
                qaListView.setListData(qaListView.items, true);
                qaListView.listView.refreshData();
            }
            // A missing data object or page bar throws here; the catch skips only the paging step,
            // and the empty-state check below still runs.
            try {
                if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                    if (ObjectUtils.isNotEmpty(qaListView.items)) {
                        qaListView.listView.showLoadMoreResult(false, "暂无更多数据");
                    } else {
                        qaListView.listView.showLoadMoreResult(false, "暂无数据");
                    }
                } else {
                    // Example: nowpage 1 of 3 pages sets page to 2 for the next load-more request.
                    qaListView.page = singleResult.getData().getPagebar().getNowpage() + 1;
                    qaListView.listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no items the footer gets blank text and the empty-state layout is shown instead
            // of the list.
            if (!ObjectUtils.isNotEmpty(qaListView.items)) {
                qaListView.listView.showLoadMoreResult(false, "   ");
                qaListView.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            qaListView.noDataLayout.setVisibility(View.GONE);
        } else {
            qaListView.loadingView.showError();
        }
    }
}
