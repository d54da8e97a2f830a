/*
 * Handles the paged article list response for UserReadliyshootView, updating its refresh layout,
 * loading view, empty-state layout and data list. The view's page counter is shared state: it
 * decides whether a page replaces or extends dataList, and it only moves forward after a page with
 * data arrives.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class ArticleResultCallback extends JsonCallback<ListResult<AticleBean>> {

    final UserReadliyshootView view;

    ArticleResultCallback(UserReadliyshootView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network failure ends any pull-to-refresh spinner and marks load-more as failed.
        if (view.ptrFrameLayout.isRefreshing()) {
            view.ptrFrameLayout.refreshComplete();
        }
        view.ptrFrameLayout.setLoadMoreFail();
        // 0 equals View.VISIBLE, so the error screen is shown only while the initial loading view
        // is still up.
        if (view.loadingView.getVisibility() == 0) {
            view.loadingView.showError();
        }
    }

    @Override
    public void onResponse(ListResult<AticleBean> result) {
        if (view.loadingView.getVisibility() == View.VISIBLE) {
            view.loadingView.hide();
        }
        if (view.ptrFrameLayout.isRefreshing()) {
            view.ptrFrameLayout.refreshComplete();
        }
        // A null result or any non-zero code counts as a failure and leaves the existing list
        // untouched.
        if (!ObjectUtils.isNotEmpty(result) || result.getCode() != 0) {
            if (view.loadingView.getVisibility() == View.VISIBLE) {
                view.loadingView.hide();
            }
            view.ptrFrameLayout.setLoadMoreFail();
            return;
        }
        List<AticleBean> list = result.getData();
        if (!ObjectUtils.isNotEmpty(list)) {
            // An empty first page shows the no-data layout; an empty later page just ends
            // load-more with false, so no further pages are offered.
            if (view.page == 1) {
                view.noDataLayout.setVisibility(View.VISIBLE);
            }
            view.ptrFrameLayout.loadMoreComplete(false);
            return;
        }
        view.noDataLayout.setVisibility(View.GONE);
        // Page 1 comes from a first load or a refresh, so it replaces the old items rather than
        // adding to them.
        if (view.page == 1) {
            view.dataList.clear();
        }
        view.appendArticles(list);
        // For example, after page 1 is appended, page becomes 2, and the next loadMore asks for
        // page 2.
        view.page++;
        view.ptrFrameLayout.loadMoreComplete(true);
    }
}
