/*
 * Receives a graphic list for one HomePageGather and stores it in the matching entry of the owning
 * HomeAggregationView's gatherList. The raw items are converted into ContentStruct by
 * LiveContentConverter, and the nowcat show style is saved. The content list view is then told to
 * redraw. Errors are only printed, and a nonzero code or empty data leaves the gather unchanged.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.graphic.live.convert.LiveContentConverter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 加载图文列表后更新对应的聚合项
 */
class GraphicListCallback extends JsonCallback<SingleResult<GraphicListData>> {
    final HomeAggregationView aggregationView;
    final HomePageGather gather;

    GraphicListCallback(HomeAggregationView homeAggregationView, HomePageGather gatherStruct) {
        this.aggregationView = homeAggregationView;
        this.gather = gatherStruct;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> response) {
        if(!ObjectUtils.isNotEmpty(response) || response.getCode() != 0
                || !ObjectUtils.isNotEmpty(response.getData())){
            return;
        }

        // The style falls back to the string "0" when the response carries no nowcat.
        String appShowStyle = "0";
        if (ObjectUtils.isNotEmpty(response.getData().getNowcat())) {
            appShowStyle = response.getData().getNowcat().getApp_show_style();
        }
        // The target is found with equals, not by reference, and only the first match is updated
        // before break. If nothing matches, no entry changes and no redraw happens.
        for (HomePageGather homePageGather : aggregationView.gatherList) {
            if(homePageGather.equals(gather)){
                List<ContentStruct> liveBeanList = new ArrayList<>();
                LiveContentConverter.convertToContents(response.getData().getLists(), liveBeanList);
                homePageGather.setApp_show_style(appShowStyle);
                homePageGather.setLists(liveBeanList);
                aggregationView.contentListView.notifyDataChanged();
                break;
            }
        }
    }

}
