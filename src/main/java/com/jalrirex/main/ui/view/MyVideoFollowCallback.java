/*
 * Handles one page of followed video columns for MyVideoFollowView. It ends the refresh, appends
 * the entries and advances view.page only while more pages remain, then updates the empty view and
 * notifies the load-over listener.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.MyAttention;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * One page of followed video columns: appended to the list; paging ends on the last page.
 */
class MyVideoFollowCallback extends JsonCallback<SingleResult<MyAttention>> {

    final MyVideoFollowView view;

    MyVideoFollowCallback(MyVideoFollowView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.ptrLayout.refreshComplete();
        // With nothing shown yet, the whole view shows its error state; otherwise only the
        // load-more footer reports a failure.
        if (view.items.isEmpty()) {
            view.loadingView.showError();
        } else {
            view.ptrLayout.setLoadMoreFail();
        }
    }

    @Override
    public void onResponse(SingleResult<MyAttention> response) {
        view.ptrLayout.refreshComplete();
        view.loadingView.hide();
        boolean hasData = ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists());
        // Read before view.page may be advanced below, so it tells whether this reply was for the
        // first page.
        boolean refresh = view.page == 1;
        if (hasData) {
            view.addItems(response.getData().getLists());
        }
        // For example, nowpage 2 of 3 pages gives hasMore and page is incremented; nowpage 3 of 3,
        // or a missing pagebar, ends paging.
        boolean hasMore = hasData && ObjectUtils.isNotEmpty(response.getData().getPagebar())
                && response.getData().getPagebar().getNowpage() < response.getData().getPagebar().getPages();
        if (hasMore) {
            view.page++;
        }
        view.ptrLayout.loadMoreComplete(hasMore);
        view.noDataView.setVisibility(view.items.isEmpty() ? MyVideoFollowView.VISIBLE : MyVideoFollowView.GONE);
        if (view.loadOverListener != null) {
            view.loadOverListener.onLoadOver(!view.items.isEmpty(), refresh);
        }
    }
}
