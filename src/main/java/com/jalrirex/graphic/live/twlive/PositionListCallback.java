/*
 * Handles the response for the position row. It first starts the main grid load with
 * refreshCallback, whatever the outcome, and then passes the position items to updateLiveList for
 * the NoticeAdapter row.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.Logger;
import okhttp3.Call;

class PositionListCallback extends JsonCallback<SingleResult<GraphicListData>> {
    final TwLiveStaggeredView staggeredView;

    PositionListCallback(TwLiveStaggeredView staggeredView) {
        this.staggeredView = staggeredView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed position request still starts the grid load, so the grid does not depend on
        // this request succeeding.
        staggeredView.loadData(staggeredView.refreshCallback);
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> body) {
        staggeredView.loadData(staggeredView.refreshCallback);
        if ( null == body ) {
            return;
        }
        if ( 0 == body.getCode() ) {
            if ( ObjectUtils.isNotEmpty(body.getData()) ) {
                Logger.debug("btm have data");
                List<GraphicVideoLive> beanList;
                if ( ObjectUtils.isNotEmpty(body.getData().getLists()) ) {
                    beanList = body.getData().getLists();
                } else {
                    // Data with no lists gives an empty list, so updateLiveList replaces the row's
                    // items with nothing instead of keeping the old ones.
                    beanList = new ArrayList<>();
                }
                staggeredView.updateLiveList(beanList);
            }else{
                Logger.debug("btm no data");
            }

        }else{
            Logger.debug("btm error");
        }
    }

}
