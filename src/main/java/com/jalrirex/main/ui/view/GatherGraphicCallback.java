/*
 * Loads the picture-and-text items for one home-page gather into the home view.
 * LiveContentConverter turns a successful response's lists into ContentStruct items. Those items,
 * together with the display style taken from nowcat, replace the data of the equal entry in
 * gatherList, and then the content list view is told to redraw.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.graphic.live.convert.LiveContentConverter;

import java.util.ArrayList;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 图文聚合
 */
class GatherGraphicCallback extends JsonCallback<SingleResult<GraphicListData>> {
    final HomeAggregationView homeView;
    final HomePageGather gather;

    GatherGraphicCallback(HomeAggregationView homeView, HomePageGather gather) {
        this.homeView = homeView;
        this.gather = gather;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors are only printed; the gather keeps whatever lists it already had.
        e.printStackTrace();
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> info) {
        if (ObjectUtils.isNotEmpty(info) && info.getCode() == 0 && ObjectUtils.isNotEmpty(info.getData())) {
            // The display style falls back to "0" when the response carries no nowcat.
            String app_show_style = "0";

            if (ObjectUtils.isNotEmpty(info.getData().getNowcat())){
                app_show_style = info.getData().getNowcat().getApp_show_style();
            }

            for (HomePageGather homeGather : homeView.gatherList) {
                if (homeGather.equals(gather)) {
                    // A fresh list is built for each response, so the gather's earlier items are
                    // replaced rather than appended to.
                    ArrayList<ContentStruct> contentStruct = new ArrayList<>();
                    LiveContentConverter.convertToContents(info.getData().getLists(), contentStruct);
                    homeGather.setApp_show_style(app_show_style);
                    homeGather.setLists(contentStruct);
                    // The redraw comes after both the style and the lists are set, so the list is
                    // drawn with the matching style.
                    homeView.contentListView.notifyDataChanged();
                    break;
                }
            }
        }
    }
}
