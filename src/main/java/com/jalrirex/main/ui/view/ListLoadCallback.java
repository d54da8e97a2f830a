/*
 * Network callback for the paged account list. On error and on every response it ends the refresh
 * spinner, re-enables load-more and, when the view is not on its first page, removes the view's
 * header. A successful response appends its items to the view's contentList, which this callback
 * never clears. The pagebar then decides whether another page is requested or load-more ends.
 * Otherwise load-more ends with a "no more data" message if items are already shown, or a "no
 * data" message if the list is empty.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

class ListLoadCallback extends JsonCallback<SingleResult<ConListData>> {
    final PublicAccountListView accountListView;

    ListLoadCallback(PublicAccountListView listView) {
        this.accountListView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.accountListView.ptrLayout.refreshComplete();
        this.accountListView.ptrLayout.setLoadMoreEnable(true);
        // The header is taken off only after a load that was not for the first page.
        if (!this.accountListView.firstPage) {
            this.accountListView.adapter.removeHeader(this.accountListView.headerView);
        }
        // The message depends on whether earlier pages already gave any items.
        if (ObjectUtils.isNotEmpty(this.accountListView.contentList)) {
            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无数据");
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> listDataSingleResult) {
        this.accountListView.ptrLayout.refreshComplete();
        this.accountListView.ptrLayout.setLoadMoreEnable(true);
        if (!this.accountListView.firstPage) {
            this.accountListView.adapter.removeHeader(this.accountListView.headerView);
        }
        // A null result is only logged, and load-more stays enabled.
        if (listDataSingleResult == null) {
            Logger.debug("--------->response==null");
        } else if (ObjectUtils.isNotEmpty(listDataSingleResult) && listDataSingleResult.getCode() == 0 && ObjectUtils.isNotEmpty(listDataSingleResult.getData())) {
            if (ObjectUtils.isNotEmpty(listDataSingleResult.getData().getLists())) {
                // Items are appended, so each page adds to the ones before it.
                this.accountListView.contentList.addAll(listDataSingleResult.getData().getLists());
                this.accountListView.adapter.notifyDataSetChanged();
            }
            if (ObjectUtils.isNotEmpty(listDataSingleResult.getData().getPagebar())) {
                Pagebar pagebar = listDataSingleResult.getData().getPagebar();
                try {
                    // If nowpage reaches pages, load-more ends. Example: nowpage 2 of 5 sets
                    // pageNo to 3, while nowpage 5 of 5 ends loading. Any exception from the
                    // pagebar getters is caught and printed.
                    if (pagebar.getNowpage() >= pagebar.getPages()) {
                        if (ObjectUtils.isNotEmpty(this.accountListView.contentList)) {
                            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                        } else {
                            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无数据");
                        }
                    } else {
                        this.accountListView.pageNo = pagebar.getNowpage() + 1;
                        this.accountListView.ptrLayout.setLoadMoreEnable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (ObjectUtils.isNotEmpty(this.accountListView.contentList)) {
            // A non-zero code or missing data ends load-more just as the last page does.
            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            this.accountListView.ptrLayout.loadMoreComplete(false, "暂无数据");
        }
    }
}
