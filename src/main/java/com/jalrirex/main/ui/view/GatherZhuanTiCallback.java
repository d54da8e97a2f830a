/*
 * Attaches a fetched topic (ZhuanTiInfo) to one home-page gather. When the response code is 0 and
 * data is present, the matching entry in the home view's gatherList receives the info, and the
 * content list view redraws. The entry is found with equals. Null responses, other codes and
 * errors change nothing.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 专题聚合
 */
class GatherZhuanTiCallback extends JsonCallback<SingleResult<ZhuanTiInfo>> {
    final HomeAggregationView homeView;
    final HomePageGather gather;

    GatherZhuanTiCallback(HomeAggregationView homeView, HomePageGather gather) {
        this.homeView = homeView;
        this.gather = gather;
    }

    @Override
    public void onResponse(SingleResult<ZhuanTiInfo> info) {
        if (info == null) {
            return;
        }

        if (info.getCode() == 0 && ObjectUtils.isNotEmpty(info.getData())) {
            for (HomePageGather homeGather : homeView.gatherList) {
                if (homeGather.equals(gather)) {
                    homeGather.setZhuanTiInfo(info.getData());
                    homeView.contentListView.notifyDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * Failures are ignored, so the gather keeps no topic data until a later request succeeds.
     */
    @Override
    public void onError(Call call, Exception e) {
    }
}
