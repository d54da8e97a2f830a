/*
 * Handles the reply to a first-page or pull-to-refresh request. It stops the refresh spinner,
 * refills the shared item buffer and the list, updates the next page number and the load-more
 * state, and switches the loading and empty views. A network error, a null result or a non-zero
 * code each end in the loading view's error state.
 */
package com.jalrirex.tipster.act.mytipster;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class FirstPageCallback extends JsonCallback<SingleResult<TipsterListData>> {
    final MyTipsterListView view;

    FirstPageCallback(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.tipsterListView.stopRefresh();
        view.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<TipsterListData> data) {
        view.tipsterListView.stopRefresh();
        if (data == null) {
            view.loadingView.showError();
            return;
        }
        if (data.getCode() == 0) {
            view.loadingView.hide();

            // The data object and its list must both be non-empty; otherwise the list keeps
            // whatever it showed before.
            if (ObjectUtils.isNotEmpty(data.getData()) && ObjectUtils.isNotEmpty(data.getData().getLists())) {
                view.items.clear();
                view.items.addAll(data.getData().getLists());
                view.setListItems(view.items, true);
            }
            try {
                // For example, nowpage 1 of 3 pages sets page to 2, while nowpage 3 of 3 ends
                // paging. A null data or pagebar throws here and is only logged, so page and
                // load-more stay as they were.
                if (data.getData().getPagebar().getNowpage() >= data.getData().getPagebar().getPages()) {
                    if (ObjectUtils.isNotEmpty(view.items)) {
                        view.tipsterListView.finishLoadMore(false, "暂无更多数据");
                    } else {
                        view.tipsterListView.finishLoadMore(false, "暂无数据");
                    }
                } else {
                    view.page = data.getData().getPagebar().getNowpage() + 1;
                    view.tipsterListView.setHasMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This check runs after the pagebar check, so an empty first page also ends load-more
            // and shows the empty view.
            if (!ObjectUtils.isNotEmpty(view.items)) {
                view.tipsterListView.finishLoadMore(false, "   ");
                view.emptyView.setVisibility(View.VISIBLE);
            } else {
                view.emptyView.setVisibility(View.GONE);
            }
        } else {
            view.loadingView.showError();
        }
    }
}
