/*
 * Handles each page of the category article list for ReadilyshootCategoryListAct, writing into its
 * typeList, adapter, refresh layout, loading view and page counter. A page-1 reply replaces the
 * list and later pages append to it. page advances only when the pagebar shows more pages remain.
 * onAfter ends the pull-refresh and the progress dialog.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.response.ArticleListData;

import okhttp3.Call;

import core.util.base.Logger;

class CategoryListCallback extends JsonCallback<SingleResult<ArticleListData>> {
    final ReadilyshootCategoryListAct activity;

    CategoryListCallback(ReadilyshootCategoryListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshLayout.refreshComplete();
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.refreshLayout.setLoadMoreFail();
        activity.showShortToast("获取数据失败");
        // Rows from earlier pages stay visible after a failed load; the error view appears only
        // when nothing has loaded.
        if (activity.adapter.getCount() > 0) {
            activity.loadingView.hide();
        } else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ArticleListData> response) {
        activity.refreshLayout.refreshComplete();
        // A null response stops after ending the refresh, so page and the loading view stay
        // unchanged.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        // Code 0 means success; any other code shows the server's message instead.
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                //第一页，清空数据
                if (activity.page == 1) {
                    // page is 1 after a refresh, so old rows are dropped before the new page is
                    // added.
                    activity.typeList.clear();
                }
                //添加新数据
                activity.typeList.addAll(response.getData().getLists());
                activity.adapter.notifyDataSetChanged();
            }

            // Checked after the add, so an empty first page shows the error view.
            if (activity.adapter.getCount() > 0) {
                activity.loadingView.hide();
            } else {
                activity.loadingView.showError();
            }

            // A missing data or pagebar object throws here and is caught, which ends load-more
            // without changing the page.
            try {
                // Example: nowpage 2 of pages 3 moves page to 3 and keeps load-more on; nowpage 3
                // of 3 turns load-more off.
                if (response.getData().getPagebar().getNowpage() == response.getData().getPagebar().getPages()) {
                    activity.refreshLayout.loadMoreComplete(false);
                } else {
                    ++activity.page;
                    activity.refreshLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.refreshLayout.loadMoreComplete(false);
            }

        } else {
            String msg = response.getMessage();
            activity.showShortToast(msg);
            if (activity.adapter.getCount() > 0) {
                activity.loadingView.hide();
            } else {
                activity.loadingView.showError();
            }
        }
    }
}
