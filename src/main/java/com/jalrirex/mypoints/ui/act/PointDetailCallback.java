/*
 * Feeds one page of point-detail records into MyPointActivity's list and drives its refresh and
 * load-more states. Each reply first closes the loading and refresh indicators and re-enables
 * load-more. Page 1 replaces the list and later pages append to it. Paging info decides whether
 * more pages may load, and an error turns load-more off. When the request ends, onAfter flags the
 * details as loaded for the activity's sign-in check.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.mypoints.model.PointDetailBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class PointDetailCallback extends JsonCallback<ListResult<PointDetailBean>> {
    
    final MyPointActivity activity;
    
    PointDetailCallback(MyPointActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(ListResult<PointDetailBean> response) {
        activity.loadingView.hide();
        activity.refreshLayout.refreshComplete();
        activity.refreshLayout.loadMoreComplete(true);
        activity.refreshLayout.setLoadMoreEnable(true);
        
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            // Page 1 is a fresh load or a refresh, so old rows are cleared before appending; with
            // pageIndex 3, rows from pages 1 and 2 stay and page 3 is added.
            if (activity.pageIndex == 1) {
                activity.pointDetails.clear();
            }
            activity.appendPointDetails(response.getData());
            if (ObjectUtils.isNotEmpty(response.getPaging())) {
                if (response.getPaging().isHasNextPage()) {
                    activity.refreshLayout.setLoadMoreEnable(true);
                } else {
                    // With no next page, the footer message tells a finished non-empty list apart
                    // from a list that has no rows at all.
                    if (ObjectUtils.isNotEmpty(activity.pointDetails)) {
                        activity.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        activity.refreshLayout.loadMoreComplete(false, "暂无数据");
                    }
                }
            }
        } else {
            // A failed or empty reply also ends loading, using the same two footer messages chosen
            // by whether any rows are already held.
            if (ObjectUtils.isNotEmpty(activity.pointDetails)) {
                activity.refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                activity.refreshLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }
    
    /**
     * Sets detailsLoaded however the request ends, so the activity's sign-in attempt never waits on
     * a failed page.
     */
    @Override
    public void onAfter() {
        activity.detailsLoaded = true;
        activity.trySignInIfReady();
    }
    
    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.hide();
        activity.refreshLayout.refreshComplete();
        activity.refreshLayout.loadMoreComplete(true);
        activity.refreshLayout.setLoadMoreEnable(false);
    }
    
}
