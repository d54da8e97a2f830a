/*
 * Applies one page of published-article results to MyPublishReadliyshootView, using its pageNum,
 * dataList, adapter and refresh widgets. It clears rows on page 1, passes a non-empty page to
 * onDataLoaded, and advances pageNum only after a page with data. It then toggles both
 * noDataLayout and noDateHint from the adapter's item count. onError ends refreshing, marks
 * load-more as failed, and shows the error state only during the first load.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 作品列表回调
 */
class PublishListCallback extends JsonCallback<ListResult<AticleBean>> {

    private final MyPublishReadliyshootView publishView;

    PublishListCallback(MyPublishReadliyshootView publishView) {
        this.publishView = publishView;
    }

    @Override
    public void onResponse(ListResult<AticleBean> listResult) {
        Logger.debug("mScrollView==" + publishView.refreshLayout);

        publishView.loadingView.hide();
        publishView.refreshLayout.refreshComplete();
        // The indicators are already stopped, so a null result leaves the rows as they were but no
        // longer spinning.
        if (listResult == null) return;

        // Page 1 replaces the list; any higher page appends to it.
        if (publishView.pageNum == 1) {
            publishView.dataList.clear();
        }

        if (listResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(listResult.getData())) {
                publishView.onDataLoaded(listResult.getData());
            } else {
                publishView.adapter.notifyDataSetChanged();
            }
        }
        // Runs for every non-null result, even a non-zero code or empty data.
        publishView.adapter.loadAuthorStatus(listResult.getData());

        try {
            if (!ObjectUtils.isNotEmpty(listResult.getData())) {
                // An empty page ends paging, with a message that depends on whether earlier rows
                // exist.
                if (publishView.dataList.size() > 0) {
                    publishView.refreshLayout.loadMoreComplete(false, "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                } else {
                    publishView.refreshLayout.loadMoreComplete(false, "\u6682\u65e0\u6570\u636e");
                }
            } else {
                // After a non-empty page, e.g. page 1 with rows, the next loadMore asks for page
                // 2.
                publishView.pageNum++;
                publishView.refreshLayout.loadMoreComplete(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter's count decides the empty state, so an empty later page keeps the earlier
        // rows visible.
        if (publishView.adapter.getItemCount() == 0) {
            publishView.refreshLayout.setLoadMoreEnable(false);
            publishView.noDataLayout.setVisibility(View.VISIBLE);
            publishView.noDateHint.setVisibility(View.VISIBLE);
        } else {
            publishView.noDataLayout.setVisibility(View.GONE);
            publishView.noDateHint.setVisibility(View.GONE);
            publishView.refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (publishView.refreshLayout.isRefreshing()) {
            publishView.refreshLayout.refreshComplete();
        }
        publishView.refreshLayout.setLoadMoreFail();
        // A visible loading view means the first load failed; failures on later pages only mark
        // load-more as failed.
        if (publishView.loadingView.getVisibility() == View.VISIBLE) {
            publishView.loadingView.showError();
        }
    }
}
