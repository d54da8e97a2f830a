/*
 * Handles one page of list data for OfficialListView. On a successful non-empty response it
 * appends the items to the view's shared contents list, refreshes the load-more adapter, and
 * either moves the view's page number forward or ends paging. On an error or an empty or failed
 * response it ends loading with a "no more data" or "no data" message, chosen by whether contents
 * already holds items.
 */
package com.jalrirex.official.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 列表数据加载回调
 */
class OfficialListLoadCallback extends JsonCallback<SingleResult<ConListData>> {

    final OfficialListView listView;

    OfficialListLoadCallback(OfficialListView listView) {
        this.listView = listView;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Loading is marked complete first so the spinner stops on every response; the calls below
        // may replace this with a no-more message.
        listView.refreshLayout.loadMoreComplete(true);
        listView.loadingView.hide();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            listView.contents.addAll(response.getData().getLists());
            listView.loadMoreAdapter.notifyDataSetChanged();

            Pagebar pagebar = response.getData().getPagebar();
            try {
                // Example: nowpage 3 of 3 pages ends paging, while nowpage 2 of 3 sets page to 3
                // for the next request. A null pagebar throws here, and the exception is only
                // printed, so page stays unchanged.
                if (pagebar.getNowpage() >= pagebar.getPages()) {
                    if (ObjectUtils.isNotEmpty(listView.contents)) {
                        listView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        listView.refreshLayout.loadMoreComplete(false, "暂无数据");
                    }
                } else {
                    listView.page = pagebar.getNowpage() + 1;
                    listView.refreshLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (ObjectUtils.isNotEmpty(listView.contents)) {
                listView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                listView.refreshLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error on the first page shows the error view; on later pages the items already loaded
        // stay visible.
        if (listView.page == 1) {
            listView.loadingView.showError();
        } else {
            listView.loadingView.hide();
        }
        listView.refreshLayout.loadMoreComplete(true);
        if (ObjectUtils.isNotEmpty(listView.contents)) {
            listView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            listView.refreshLayout.loadMoreComplete(false, "暂无数据");
        }
    }
}
