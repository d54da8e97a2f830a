/*
 * Handles the result of a follow-list page request for MyOfficialFollowView. On a usable response
 * it appends the data and sets the load-more footer by comparing nowpage with pages. On an empty
 * or failed response, or on an error, it rolls page back so the next load-more asks for the same
 * page. In every case it ends both refresh and load-more and shows the no-data view when the item
 * list is empty.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.PagingBean;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.official.model.OfficialDetailBean;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class OfficialFollowResponseHandler extends JsonCallback<ListResult<OfficialDetailBean>> {
    final MyOfficialFollowView view;

    OfficialFollowResponseHandler(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void onResponse(ListResult<OfficialDetailBean> response) {
        view.loadingView.hide();
        // Load-more is first marked complete with more data available; the paging check below may
        // override this with false and a message.
        view.ptrLayout.loadMoreComplete(true);
        view.ptrLayout.refreshComplete();
        // Only a response with code 0 and non-empty data counts as success; anything else takes
        // the rollback branch.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            view.addItems(response.getData());

            try {
                ListResult<OfficialDetailBean> paging = response;
                // For example, nowpage 3 of 3 pages ends paging; the footer message differs
                // depending on whether any items are loaded.
                if (paging.getNowpage() >= paging.getPages()) {
                    if (ObjectUtils.isNotEmpty(view.items)) {
                        view.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        view.ptrLayout.loadMoreComplete(false, "暂无数据");
                    }
                } else {
                    view.ptrLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.page > 1) {
            // The failed page is requested again by the next load-more.
            view.page--;
        }

        if (!ObjectUtils.isNotEmpty(view.items)) {
            view.noDataView.setVisibility(View.VISIBLE);
        } else {
            view.noDataView.setVisibility(View.GONE);
        }

        // The load-over listener, when set, gets whether the list now has items together with the
        // current edit status.
        if (ObjectUtils.isNotEmpty(view.items)
                && ObjectUtils.isNotEmpty(view.loadOverListener)) {
            view.loadOverListener.onLoadOver(true, view.editStatus);
        } else if (!ObjectUtils.isNotEmpty(view.items)
                && ObjectUtils.isNotEmpty(view.loadOverListener)) {
            view.loadOverListener.onLoadOver(false, view.editStatus);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The failed page is requested again by the next load-more.
        if (view.page > 1) view.page--;
        // page 1 is never decremented, so a failed refresh simply retries page 1.
        view.ptrLayout.loadMoreComplete(true);
        view.ptrLayout.refreshComplete();
        if (!ObjectUtils.isNotEmpty(view.items)) {
            view.noDataView.setVisibility(View.VISIBLE);
            // With no items the loading view switches to its error state; with items it is hidden
            // so the existing list stays visible.
            view.loadingView.showError();
        } else {
            view.noDataView.setVisibility(View.GONE);
            view.loadingView.hide();
        }
    }
}
