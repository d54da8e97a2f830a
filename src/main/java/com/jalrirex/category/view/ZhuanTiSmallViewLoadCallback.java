/*
 * Handles list responses for ZhuanTiSmallView, where hasLoaded tells two request kinds apart: true
 * for a refresh or retry of page 1, false for a load-more. A page-1 result replaces listData,
 * notifies the load-over listener and rebinds the view. A load-more result is laid out and
 * appended to dataList, then the adapter is notified. A page with fewer than 15 items marks the
 * end of paging, and a failure ends any refresh and marks load-more as failed.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class ZhuanTiSmallViewLoadCallback extends JsonCallback<SingleResult<ConListData>> {

    private final ZhuanTiSmallView view;

    ZhuanTiSmallViewLoadCallback(ZhuanTiSmallView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The error screen appears only for page-1 loads; a failed load-more keeps the rows
        // already shown.
        if (view.hasLoaded) {
            view.loadingView.showError();
        }
        endFailedLoad();
    }

    /** Ends a refresh in progress and marks the load as failed, whichever kind of load it was. */
    private void endFailedLoad() {
        if (view.ptrLayout.isRefreshing()) {
            view.ptrLayout.refreshComplete();
        }
        view.ptrLayout.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        if (response == null) {
            view.loadingView.showError();
            endFailedLoad();
            return;
        }

        if (response.getCode() == 0) {
            if (view.hasLoaded) {
                view.ptrLayout.refreshComplete();
                view.listData = response.getData();
                if (view.loadOverListener != null) {
                    view.loadOverListener.onLoadOver(view.listData);
                }
                view.bindData(view.listData);
                // Example: 12 items turns load-more off; 15 or more leaves it as it was, and the
                // refresh listener turns it back on each time.
                if (view.listData.getLists().size() < 15) {
                    view.ptrLayout.loadMoreComplete(false);
                }
            } else {
                List<ContentStruct> list = response.getData().getLists();
                // The item layout is applied before the rows join dataList, so the adapter refresh
                // below sees them ready.
                view.applyItemLayout(list);
                view.dataList.addAll(list);
                if (ObjectUtils.isNotEmpty(list)) {
                    if (list.size() < 15) {
                        view.ptrLayout.loadMoreComplete(false);
                        view.adapter.notifyDataSetChanged();
                    } else {
                        view.ptrLayout.loadMoreComplete(true);
                        view.adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page also ends paging.
                    view.ptrLayout.loadMoreComplete(false);
                    view.adapter.notifyDataSetChanged();
                }
            }
        } else {
            view.loadingView.showError();
            endFailedLoad();
        }
    }

}
