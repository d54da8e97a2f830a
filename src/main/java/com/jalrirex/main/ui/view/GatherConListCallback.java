/*
 * Fills in the content list of one home-page gather once its request returns. On a successful
 * response with data, it finds the matching entry in the home view's gatherList by equals, stores
 * the returned lists on it and asks the content list view to redraw. Failures and empty results
 * leave the gather unchanged.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 内容加载回调
 */
class GatherConListCallback extends JsonCallback<SingleResult<ConListData>> {
    final HomeAggregationView homeView;
    final HomePageGather gather;

    GatherConListCallback(HomeAggregationView homeView, HomePageGather gather) {
        this.homeView = homeView;
        this.gather = gather;
    }

    @Override
    public void onResponse(SingleResult<ConListData> info) {
        if (info == null) {
            return;
        }

        // Code 0 is the only status treated as success; any other code, or a response without
        // data, skips the update.
        if (info.getCode() == 0 && ObjectUtils.isNotEmpty(info.getData())) {
            for (HomePageGather homeGather : homeView.gatherList) {
                // Only the first equal entry is updated, and the break ends the scan, so each
                // response triggers at most one notifyDataChanged.
                if (homeGather.equals(gather)) {
                    homeGather.setLists(info.getData().getLists());
                    homeView.contentListView.notifyDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
