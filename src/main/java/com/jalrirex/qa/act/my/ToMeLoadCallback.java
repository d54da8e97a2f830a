/*
 * Handles ToMeListView's first-page response. It ends the refresh and shows an error when the
 * request fails. On success it replaces dataList, shows it as a refresh, and uses the page bar to
 * show an end message or set pageNum. It writes ToMeListView's package fields directly.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ToMeLoadCallback extends JsonCallback<SingleResult<QaDetailListData>>{
    final ToMeListView listView;

    ToMeLoadCallback(ToMeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
        listView.listView.stopRefresh();
        listView.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> result) {
        listView.listView.stopRefresh();
        if (result == null) {
            listView.loadingView.showError();
            return;
        }
        if (result.getCode() == 0) {
            listView.loadingView.hide();
            // With no data object, dataList keeps its old rows, and the page-bar read below throws
            // and is caught.
            if (ObjectUtils.isNotEmpty(result.getData())) {
                listView.dataList.clear();
                if (ObjectUtils.isNotEmpty(result.getData().getLists())) {
                    listView.dataList.addAll(result.getData().getLists());
                }
                listView.showData(listView.dataList, true);
                listView.listView.refreshData();
            }
            try {
                int now = result.getData().getPagebar().getNowpage();
                int total = result.getData().getPagebar().getPages();
                // The end message depends on whether rows exist. For example, now 1 and total 1
                // give "暂无更多数据" when dataList has rows, and "暂无数据" when it is empty.
                if (now >= total) {
                    if (ObjectUtils.isNotEmpty(listView.dataList)) {
                        listView.listView.showLoadMoreResult(false, "暂无更多数据");
                    } else {
                        listView.listView.showLoadMoreResult(false, "暂无数据");
                    }
                } else {
                    // For example, now 1 and total 3 set pageNum to 2 for the next load-more.
                    listView.pageNum = result.getData().getPagebar().getNowpage()+1;
                    listView.listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the page-bar step, so an empty list always ends with a blank load-more
            // message and the empty view shown.
            if (!ObjectUtils.isNotEmpty(listView.dataList)) {
                listView.listView.showLoadMoreResult(false, "   ");
                listView.emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.emptyView.setVisibility(View.GONE);
            }
        } else {
            listView.loadingView.showError();
        }
    }
}
