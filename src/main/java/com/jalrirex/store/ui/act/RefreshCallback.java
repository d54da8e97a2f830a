/*
 * Handles the response to a refresh for OrangeMallActivity. Unlike the load-more callback, a
 * successful non-empty page replaces goldList or gameList, chosen by goldMode, instead of
 * appending to it. The footer then shows the no-more-data or no-data text or is re-enabled, and
 * the list is redrawn. A null response, a nonzero code or a network error switches the loading
 * view to its error state.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Commodity;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 带加载框刷新回调
 */

class RefreshCallback extends JsonCallback<ListResult<Commodity>> {

    final OrangeMallActivity activity;

    RefreshCallback(OrangeMallActivity active){
        this.activity = active;
    }

    @Override
    public void onResponse(ListResult<Commodity> response) {
        // Ends the pull-to-refresh animation and dismisses loading before inspecting the response,
        // so both clear on every outcome.
        activity.refreshLayout.refreshComplete();
        activity.dismissLoading();
        if (response == null){
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            if (ObjectUtils.isNotEmpty(response.getData())){

                if (activity.goldMode){
                    // The field now refers to the returned list itself, discarding whatever was
                    // held before.
                    activity.goldList = response.getData();
                    // A page shorter than page × 15 means nothing follows: with page 1, 9 items
                    // closes load-more with the no-more-data text, while 15 items re-enables it.
                    if (activity.goldList.size() < activity.page * 15){
                        if (ObjectUtils.isNotEmpty(activity.goldList)){
                            activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                        }else {
                            activity.refreshLayout.loadMoreComplete(false,"暂无数据");
                        }
                    }else {
                        activity.refreshLayout.setLoadMoreEnable(true);
                    }
                }else {
                    activity.gameList = response.getData();
                    if (activity.gameList.size() < activity.page * 15){
                        if (ObjectUtils.isNotEmpty(activity.gameList)){
                            activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                        }else {
                            activity.refreshLayout.loadMoreComplete(false,"暂无数据");
                        }
                    }else {
                        activity.refreshLayout.setLoadMoreEnable(true);
                    }
                }



            }else {
                // Code 0 with no data keeps the list already held; the footer shows the
                // no-more-data text if that list still has items, or the no-data text if it is
                // empty.
                if (activity.goldMode){
                    if (ObjectUtils.isNotEmpty(activity.goldList)){
                        activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                    }else {
                        activity.refreshLayout.loadMoreComplete(false,"暂无数据");
                    }
                }else {
                    if (ObjectUtils.isNotEmpty(activity.gameList)){
                        activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                    }else {
                        activity.refreshLayout.loadMoreComplete(false,"暂无数据");
                    }
                }

            }
            // Runs for every code-0 response, empty or not.
            activity.refreshList();
        }else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // On a network failure the lists are left untouched and only the error view appears.
        activity.refreshLayout.refreshComplete();
        activity.loadingView.showError();
        activity.dismissLoading();
        Logger.debug("error==" + e.getMessage());
    }
}
