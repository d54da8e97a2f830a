/*
 * Handles the reply to a next-page request for XConPCLHNewListView. It appends the returned items
 * to the view's shared conList and redraws the adapter. The view's page field is moved one past
 * the server's current page, so the next load-more asks for the following page. A network error
 * marks load-more as failed, while a null body or a non-zero code reopens it for another try.
 */
package com.jalrirex.action.ui.view;

import com.jalrirex.action.R;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class NewListLoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    final XConPCLHNewListView newListView;

    NewListLoadMoreCallback(final XConPCLHNewListView view) {
        this.newListView = view;
    }

    @Override
    public void onError(final Call call, final Exception e) {
        this.newListView.refreshLayout.setLoadMoreFail();
        ToastUtil.show(this.newListView.context, this.newListView.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(final SingleResult<ConListData> response) {
        if (response == null) {
            this.newListView.refreshLayout.loadMoreComplete(true);
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.newListView.conList.addAll(response.getData().getLists());
                this.newListView.adapter.notifyDataSetChanged();
            }


            // A reply with no page bar cannot tell whether more pages exist, so load-more stays
            // open and the method returns before the page check.
            if (response.getData() == null || response.getData().getPagebar() == null) {
                this.newListView.refreshLayout.loadMoreComplete(true);
                return;
            }
            // Example: nowpage 4 of pages 4 closes load-more; nowpage 2 of pages 4 sets page to 3
            // and keeps it open.
            if (response.getData().getPagebar().getNowpage() >= response
                    .getData().getPagebar().getPages()) {
                this.newListView.refreshLayout.loadMoreComplete(false);
                Logger.debug("=====底部显示已经加载完毕=====");
            } else {
                //如果当前页小于总页数，则标志是否加载完毕标志
                this.newListView.page = response.getData().getPagebar().getNowpage() + 1;
                this.newListView.refreshLayout.loadMoreComplete(true);
            }
        } else {
            // Items already shown are kept on a non-zero code; only the server message is added on
            // top.
            this.newListView.refreshLayout.loadMoreComplete(true);
            ToastUtil.show(this.newListView.context, "" + response.getMessage());
        }
    }
}
