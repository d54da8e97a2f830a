/*
 * Handles the response to a load-more request for OrangeMallActivity's commodity list. A
 * successful, non-empty page is appended to goldList or gameList, chosen by goldMode. The footer
 * then either closes with the no-more-data text or stays enabled, and the list is redrawn. A
 * failed request marks load-more as failed and shows a toast.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Commodity;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 上拉加载回调
 */
class LoadMoreCallback extends JsonCallback<ListResult<Commodity>> {

    final OrangeMallActivity activity;

    LoadMoreCallback(OrangeMallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<Commodity> response) {
        // Ends the load-more state and dismisses loading before any checks, so a null or unusable
        // response still clears both.
        activity.refreshLayout.loadMoreComplete(true);
        activity.dismissLoading();
        if (response == null){
            Logger.debug("--------->response==null");
            return;
        }
        // A nonzero code or empty data appends nothing, skips refreshList and leaves the footer as
        // loadMoreComplete(true) set it.
        if (response.getCode() == 0&& ObjectUtils.isNotEmpty(response.getData())){
            if (activity.goldMode){
                activity.goldList.addAll(response.getData());
                // The accumulated size is compared with page × 15 to spot a short last page: with
                // page 3, 40 items is below 45, so load-more closes, while 45 keeps it enabled.
                if (activity.goldList.size() < activity.page * 15){
                    activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                }else {
                    activity.refreshLayout.setLoadMoreEnable(true);
                }
            }else {
                activity.gameList.addAll(response.getData());
                if (activity.gameList.size() < activity.page * 15){
                    activity.refreshLayout.loadMoreComplete(false,"暂无更多数据");
                }else {
                    activity.refreshLayout.setLoadMoreEnable(true);
                }
            }
            activity.refreshList();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The list is left as it was; only the footer shows the failure and the user is told.
        activity.refreshLayout.setLoadMoreFail();
        activity.dismissLoading();
        ToastUtil.show(activity.context,"获取数据失败");
        Logger.debug("error==" + e.getMessage());
    }
}
