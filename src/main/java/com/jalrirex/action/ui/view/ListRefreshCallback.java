/*
 * Handles the reply to a first-page request for XConPCLHListView. On success it replaces the
 * shared conList with the returned items and scrolls to the top. It then sets the view's page and
 * the load-more state from the server's page bar. The loading view and the pull-to-refresh header
 * are closed first on every outcome, error included, so a failed or empty reply never leaves them
 * showing.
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

class ListRefreshCallback extends JsonCallback<SingleResult<ConListData>> {
    final XConPCLHListView listView;

    ListRefreshCallback(final XConPCLHListView view) {
        this.listView = view;
    }

    @Override
    public void onError(final Call call, final Exception e) {
        this.listView.hideLoading(this.listView.loadingView);
        this.listView.refreshLayout.refreshComplete();
        ToastUtil.show(this.listView.context, this.listView.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(final SingleResult<ConListData> response) {
        this.listView.hideLoading(this.listView.loadingView);
        this.listView.refreshLayout.refreshComplete();

        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            this.listView.busy = true;
            // The old items are cleared on every successful response, an empty one included.
            this.listView.conList.clear();
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.listView.conList.addAll(response.getData().getLists());
                this.listView.adapter.notifyDataSetChanged();
                // After a refill the list jumps back to the first item so the new first page is in
                // view.
                this.listView.listView.setSelection(0);
            } else {
                this.listView.adapter.notifyDataSetChanged();
            }

            // Unlike the load-more path, a missing page bar here closes load-more. Example:
            // nowpage 1 of pages 1 disables it, while nowpage 1 of pages 4 sets page to 2 and
            // keeps it open.
            if (response.getData() == null || response.getData().getPagebar() == null
                    || response.getData().getPagebar().getNowpage() >= response
                    .getData().getPagebar().getPages()) {
                this.listView.refreshLayout.loadMoreComplete(false);
            } else {
                //如果当前页小于总页数，则标志是否加载完毕标志
                this.listView.page = response.getData().getPagebar().getNowpage() + 1;
                this.listView.refreshLayout.loadMoreComplete(true);
            }
        } else {
            // A non-zero code keeps the current items and only shows the server message; the
            // load-more state is left as it was.
            ToastUtil.show(this.listView.context, "" + response.getMessage());
        }
    }
}
