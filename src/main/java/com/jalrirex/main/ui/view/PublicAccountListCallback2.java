/*
 * Handles each page of keyword search results for a PublicAccountListView. Every response or error
 * first ends the refresh and load-more indicators and, after the first page, removes the header.
 * Successful items are appended to the view's contentList, and the pagebar decides whether another
 * page exists, advancing pageNo when it does. When paging ends, the footer shows one of two
 * messages, chosen by whether the list already holds items.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 搜索内容列表回调
 */
class PublicAccountListCallback2 extends JsonCallback<SingleResult<ContentListResult>> {
    final PublicAccountListView accountView;

    PublicAccountListCallback2(PublicAccountListView accountView) {
        this.accountView = accountView;
    }

    @Override
    public void onError(Call call, Exception e) {
        accountView.ptrLayout.refreshComplete();
        // loadMoreComplete(true) resets the footer first, and the calls below then replace it with
        // a final message, since an error ends paging.
        accountView.ptrLayout.loadMoreComplete(true);
        // The header is dropped for any page except the first; this callback reads firstPage but
        // never changes it.
        if (!accountView.firstPage)
            accountView.adapter.removeHeader(accountView.headerView);
        if (ObjectUtils.isNotEmpty(accountView.contentList)) {
            accountView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            accountView.ptrLayout.loadMoreComplete(false, "暂无数据");
        }
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        accountView.ptrLayout.refreshComplete();
        accountView.ptrLayout.loadMoreComplete(true);
        if (!accountView.firstPage)
            accountView.adapter.removeHeader(accountView.headerView);

        if (response == null) {
            // A null response marks load-more as failed rather than ended, so no end message is
            // shown.
            accountView.ptrLayout.setLoadMoreFail();
            Logger.debug("--------->response==null");
        } else if (ObjectUtils.isNotEmpty(response) && response.getCode()==0 && ObjectUtils.isNotEmpty(response.getData())) {
            if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
                // Items are appended rather than replaced, so a new search must clear contentList
                // before its first request.
                accountView.contentList.addAll(response.getData().getLists());
                accountView.adapter.notifyDataSetChanged();
            }
            // 请求成功 才走 分页处理逻辑 开始
            if (ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
                Pagebar pagebar = response.getData().getPagebar();
                try {
                    // Example: nowpage 3 of 3 pages ends paging, while nowpage 2 of 3 sets pageNo
                    // to 3 and keeps load-more enabled.
                    if (pagebar.getNowpage() >= pagebar.getPages()) {
                        if (ObjectUtils.isNotEmpty(accountView.contentList))
                            accountView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                        else
                            accountView.ptrLayout.loadMoreComplete(false, "暂无数据");
                    } else {
                        accountView.pageNo = pagebar.getNowpage() + 1;
                        accountView.ptrLayout.loadMoreComplete(true);
                    }
                } catch (Exception e) {
                    // An exception from the pagebar getters is only printed, leaving the footer in
                    // the state set by loadMoreComplete(true) above.
                    e.printStackTrace();
                }
            }
            // 请求成功 才走 分页处理逻辑 结束
        } else {
            // Non-zero codes or missing data end paging with the same two messages as the error
            // path.
            if (ObjectUtils.isNotEmpty(accountView.contentList))
                accountView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
            else
                accountView.ptrLayout.loadMoreComplete(false, "暂无数据");
        }
    }
}
