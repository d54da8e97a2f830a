/*
 * Updates a single home gather section when its content request returns. The gather passed at
 * construction is matched against the view's gatherList, and the match gets the new lists and a
 * list redraw. Errors are dropped, so the section keeps what it had.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.model.response.HomePageGather;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class HomeGatherCallbackW extends JsonCallback<SingleResult<ConListData>> {
    final HomePageGather gather;
    final HomeAggregationView homeView;

    HomeGatherCallbackW(HomeAggregationView homeView, HomePageGather gather) {
        this.homeView = homeView;
        this.gather = gather;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors are ignored
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        if (response == null) return;
        // Code 0 with non-empty data is required. Any other response, like a request error, leaves
        // the gather's old lists in place.
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            // Find the matching gather and update its content
            for (HomePageGather g : homeView.gatherList) {
                // Matching uses equals and the loop stops at the first match, so at most one
                // section is updated and redrawn.
                if (g.equals(gather)) {
                    g.setLists(response.getData().getLists());
                    homeView.contentListView.notifyDataChanged();
                    break;
                }
            }
        }
    }
}
