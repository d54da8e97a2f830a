/*
 * Handles the reply to a first-page request for XConPCLHNewListView. On success it replaces the
 * shared conList with the returned items and passes the current category name to the view's
 * loadListener. It also sets page and the load-more state from the server's page bar. The loading
 * view and the refresh header are closed on every outcome. Afterwards the no-data view and
 * load-more are switched by whether conList holds items, so an error reply or a non-zero code
 * keeps earlier items on screen instead of showing the empty state.
 */
package com.jalrirex.action.ui.view;

import android.view.View;

import com.jalrirex.action.R;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class NewListRefreshCallback extends JsonCallback<SingleResult<ConListData>> {
    final XConPCLHNewListView newListView;

    NewListRefreshCallback(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void onError(final Call call, final Exception e) {
        this.newListView.loadingView.hide();
        this.newListView.refreshLayout.refreshComplete();
        ToastUtil.show(this.newListView.context, this.newListView.context.getString(R.string.common_http_error));

        // On a network error conList still holds the last loaded items, so the empty view appears
        // only if nothing is loaded.
        if (ObjectUtils.isNotEmpty(this.newListView.conList)) {
            this.newListView.noDataView.setVisibility(View.GONE);
        } else {
            this.newListView.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(final SingleResult<ConListData> response) {
        this.newListView.loadingView.hide();
        this.newListView.refreshLayout.refreshComplete();

        // A null body returns before the final visibility step, leaving the no-data view and
        // load-more as they were.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            this.newListView.busy = true;
            this.newListView.conList.clear();
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.newListView.conList.addAll(response.getData().getLists());
                this.newListView.adapter.notifyDataSetChanged();
                this.newListView.listView.setSelection(0);
            } else {
                this.newListView.adapter.notifyDataSetChanged();
            }
            // The title callback fires only when the reply names a current category and a listener
            // is set.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getNowcat())) {
                final String title = response.getData().getNowcat().getCatname();
                if (ObjectUtils.isNotEmpty(this.newListView.loadListener)) {
                    this.newListView.loadListener.onLoadDataEnd(title);
                }
            }

            if (response.getData() == null || response.getData().getPagebar() == null
                    || response.getData().getPagebar().getNowpage() >= response
                    .getData().getPagebar().getPages()) {
                // Unlike the load-more callback, a missing page bar here also closes load-more,
                // this time with a footer text.
                this.newListView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                this.newListView.page = response.getData().getPagebar().getNowpage() + 1;
                this.newListView.refreshLayout.loadMoreComplete(true);
            }
        } else {
            ToastUtil.show(this.newListView.context, "" + response.getMessage());
        }

        // Runs after both a success and a non-zero code. With an empty list, load-more is turned
        // off and the no-data view is shown, so the user cannot page past nothing.
        if (ObjectUtils.isNotEmpty(this.newListView.conList)) {
            this.newListView.refreshLayout.setLoadMoreEnable(true);
            this.newListView.noDataView.setVisibility(View.GONE);
        } else {
            this.newListView.refreshLayout.setLoadMoreEnable(false);
            this.newListView.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
