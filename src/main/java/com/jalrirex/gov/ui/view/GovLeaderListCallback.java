/*
 * Receives one page of the leader list for GovLeaderListView, using the view's page field to tell
 * whether it was the first page. A reply appends its entries, and its page bar decides whether
 * load-more stays available. A failure shows the error screen only when page 1 left the list
 * empty. Otherwise it steps page back so the next load-more retries it.
 */
package com.jalrirex.gov.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairContentListDataBean;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class GovLeaderListCallback extends JsonCallback<SingleResult<GovAffairContentListDataBean>> {
    final GovLeaderListView view;

    GovLeaderListCallback(GovLeaderListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.refreshLayout.refreshComplete();
        // The error screen replaces the list only when page 1 has shown nothing. Otherwise the
        // shown rows stay.
        if (view.page==1&&!ObjectUtils.isNotEmpty(view.items)) {
            view.loadingView.showError();
        } else {
            // The failed page is requested again by the next load-more.
            if (view.page > 1) view.page--;
            // True keeps load-more enabled, so the user can pull up to retry.
            view.refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onResponse(SingleResult<GovAffairContentListDataBean> response) {
        view.refreshLayout.refreshComplete();
        view.loadingView.hide();

        if (ObjectUtils.isNotEmpty(response)&&response.getCode()==0
                &&ObjectUtils.isNotEmpty(response.getData()) &&ObjectUtils.isNotEmpty(response.getData().getLists())){
            // Logs the whole data object, including the page bar, not only the list.
            Logger.debug(response.getData().toString());
            view.items.addAll(response.getData().getLists());
            view.adapter.notifyDataSetChanged();
        }else if (view.page==1&&!ObjectUtils.isNotEmpty(view.items)) {
            view.loadingView.showError();
        }

        // Read even when lists was empty, so the last page can still turn load-more off.
        // hasNextPage false passes false to loadMoreComplete.
        if (ObjectUtils.isNotEmpty(response) &&ObjectUtils.isNotEmpty(response.getData())
                &&ObjectUtils.isNotEmpty(response.getData().getPagebar())) {
            if (!response.getData().getPagebar().isHasNextPage())
                view.refreshLayout.loadMoreComplete(false);
            else {
                view.refreshLayout.loadMoreComplete(true);
            }
        }
    }
}
