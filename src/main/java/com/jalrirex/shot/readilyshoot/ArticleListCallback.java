/*
 * Applies one page of article-list results to MyReadliyshootView, using its pageNum, dataList,
 * adapter and refresh widgets as shared state. onResponse stops the loading and refresh
 * indicators, clears old rows when the first page arrives, and hands a non-empty page to
 * onDataLoaded. It advances pageNum only after a page that had data, then shows or hides
 * noDataLayout from the adapter's item count. onError ends any pull-to-refresh, marks load-more as
 * failed, and switches the loading view to its error state only if it is still on screen.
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
 * 文章列表回调
 */
class ArticleListCallback extends JsonCallback<ListResult<AticleBean>> {

    private final MyReadliyshootView readilyShootView;

    ArticleListCallback(MyReadliyshootView readilyShootView) {
        this.readilyShootView = readilyShootView;
    }

    @Override
    public void onResponse(ListResult<AticleBean> listResult) {
        Logger.debug("mScrollView==" + readilyShootView.refreshLayout);
        readilyShootView.loadingView.hide();
        readilyShootView.refreshLayout.refreshComplete();
        // The indicators are stopped before this return, so a null result leaves the list as it
        // was but no longer spinning.
        if (listResult == null) return;

        // pageNum 1 means a fresh load, so earlier rows are dropped before new ones arrive; any
        // later page is appended instead.
        if (readilyShootView.pageNum == 1) {
            readilyShootView.dataList.clear();
        }

        if (listResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(listResult.getData())) {
                readilyShootView.noDataLayout.setVisibility(View.GONE);
                readilyShootView.onDataLoaded(listResult.getData());
            } else {
                readilyShootView.adapter.notifyDataSetChanged();
            }
        }
        // Runs for every non-null result, including a non-zero code or empty data.
        readilyShootView.adapter.loadAuthorStatus(listResult.getData());
        try {
            if (ObjectUtils.isNotEmpty(listResult.getData())) {
                // Only a non-empty page moves the cursor: after page 2 returns rows, the next
                // loadMore asks for page 3; an empty page leaves pageNum unchanged.
                readilyShootView.pageNum++;
                readilyShootView.refreshLayout.loadMoreComplete(true);
            } else {
                // The end-of-list message depends on whether earlier pages left any rows in
                // dataList.
                if (readilyShootView.dataList.size() > 0) {
                    readilyShootView.refreshLayout.loadMoreComplete(false, "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                } else {
                    readilyShootView.refreshLayout.loadMoreComplete(false, "\u6682\u65e0\u6570\u636e");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the adapter's count, not this page's size, so an empty later page still keeps the
        // rows already loaded.
        if (readilyShootView.adapter.getItemCount() == 0) {
            readilyShootView.refreshLayout.setLoadMoreEnable(false);
            readilyShootView.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            readilyShootView.noDataLayout.setVisibility(View.GONE);
            readilyShootView.refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (readilyShootView.refreshLayout.isRefreshing()) {
            readilyShootView.refreshLayout.refreshComplete();
        }
        readilyShootView.refreshLayout.setLoadMoreFail();
        // A visible loading view means the first load failed; later failures only mark load-more
        // as failed.
        if (readilyShootView.loadingView.getVisibility() == View.VISIBLE) {
            readilyShootView.loadingView.showError();
        }
    }
}
