/*
 * Handles the reply to a next-page request for XConPCLHListView. It appends the returned items to
 * the view's shared conList and redraws the adapter. It then sets the refresh layout's load-more
 * state from the server's page bar. The view's page field is moved one past the server's current
 * page, so the next loadMore asks for the following page. A network error marks load-more as
 * failed instead.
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

class ListLoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    final XConPCLHListView listView;

    ListLoadMoreCallback(final XConPCLHListView view) {
        this.listView = view;
    }

    @Override
    public void onError(final Call call, final Exception e) {
        this.listView.refreshLayout.setLoadMoreFail();
        ToastUtil.show(this.listView.context, this.listView.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(final SingleResult<ConListData> response) {
        // A null body leaves the list untouched but still ends the load-more spinner with more
        // data allowed, so the user can try again.
        if (response == null) {
            this.listView.refreshLayout.loadMoreComplete(true);
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.listView.conList.addAll(response.getData().getLists());
                this.listView.adapter.notifyDataSetChanged();
            }

            // Without a page bar the code cannot tell whether more pages exist, so load-more stays
            // open.
            if (response.getData() == null || response.getData().getPagebar() == null) {
                this.listView.refreshLayout.loadMoreComplete(true);
            } else if (response.getData().getPagebar().getNowpage() >= response
                    .getData().getPagebar().getPages()) {
                // Example: nowpage 3 of pages 3 reaches this branch, so load-more is closed and
                // page is not advanced; nowpage 2 of pages 5 would instead set page to 3.
                this.listView.refreshLayout.loadMoreComplete(false);
                Logger.debug("=====底部显示已经加载完毕=====");
            } else {
                //如果当前页小于总页数，则标志是否加载完毕标志
                this.listView.page = response.getData().getPagebar().getNowpage() + 1;
                this.listView.refreshLayout.loadMoreComplete(true);
            }
        } else {
            // A non-zero code keeps the items already loaded, leaves load-more open and shows the
            // server message.
            this.listView.refreshLayout.loadMoreComplete(true);
            ToastUtil.show(this.listView.context, "" + response.getMessage());
        }
    }
}
