/*
 * Handles the result of a paged column-list request for the staggered list view. On success with
 * code 0 it clears the shared item list for page one, appends the returned items, refreshes the
 * adapter and updates paging from the page bar. It then posts a task that, 200 ms later,
 * recomputes visible positions and tries autoplay. On failure or any other code it ends load-more
 * as failed and shows the loading view's error state if that view is still visible.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ListResponseCallback extends JsonCallback<SingleResult<ConListData>> {

    final StaggeredListView listView;

    ListResponseCallback(StaggeredListView view) {
        this.listView = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (listView.refreshLayout.isRefreshing()) {
            listView.refreshLayout.finishRefresh();
        }
        if (listView.loadingView.getVisibility() == View.VISIBLE) {
            listView.loadingView.showError();
        }
        listView.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        if (listView.refreshLayout.isRefreshing()) {
            listView.refreshLayout.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (listView.loadingView.getVisibility() == View.VISIBLE) {
                listView.loadingView.hide();
            }
            // Page 1 is a first load or pull-to-refresh, so old rows are dropped; later pages
            // append.
            if (listView.page == 1) {
                listView.items.clear();
            }
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                listView.items.addAll(response.getData().getLists());
            } else if (listView.page == 1) {
                listView.loadingView.showNoData();
            }
            listView.adapter.notifyDataSetChanged();

            listView.refreshLayout.finishLoadMore(true);

            Pagebar pagebar = ObjectUtils.isNotEmpty(response.getData()) ? response.getData().getPagebar() : null;
            if (ObjectUtils.isNotEmpty(pagebar)) {
                // Example: nowpage 3 of 3 pages turns off further load-more; nowpage 2 of 3 sets
                // page to 3 for the next request. Without a page bar, page stays as it was.
                if (pagebar.getNowpage() >= pagebar.getPages()) {
                    listView.refreshLayout.setNoMoreData(true);
                } else {
                    listView.page = pagebar.getNowpage() + 1;
                    listView.refreshLayout.setNoMoreData(false);
                }
            }
            listView.postDelayed(new PostLoadTask(this), 200);
        } else {
            if (listView.loadingView.getVisibility() == View.VISIBLE) {
                listView.loadingView.showError();
            }
            listView.refreshLayout.finishLoadMore(false);
        }
    }
}
