/*
 * Handles a load-more response for the graphic live list by converting the returned items into
 * ContentStruct entries and handing them to the view with false as the second argument of
 * setListData. It then advances the page counter from the returned pagebar.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.graphic.live.convert.LiveContentConverter;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class GraphicLiveListLoadMoreCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final GraphicLiveListView listView;

    GraphicLiveListLoadMoreCallback(GraphicLiveListView graphicLiveListView) {
        this.listView = graphicLiveListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On failure only the list's load-more state is marked failed; items and page stay
        // unchanged.
        this.listView.contentListView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> singleResult) {
        this.listView.contentListView.setRefreshEnabled(true);
        if (singleResult == null) {
            return;
        }
        int code = singleResult.getCode();
        if (code == 0) {
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                List<GraphicVideoLive> lists = singleResult.getData().getLists();
                ArrayList<ContentStruct> arrayList = new ArrayList<>();
                LiveContentConverter.convertToContents(lists, arrayList);
                // items is cleared before adding, so it holds only this page's converted entries
                // when passed to setListData.
                this.listView.items.clear();
                this.listView.items.addAll(arrayList);
                GraphicLiveListView graphicLiveListView = this.listView;
                graphicLiveListView.setListData(graphicLiveListView.items, false);
            }
            try {
                // Same paging rule as the first-page load: nowpage 3 of 3 disables refresh, and
                // nowpage 1 of 3 sets page to 2. An empty list still reaches this check.
                if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                    this.listView.contentListView.setRefreshEnabled(false);
                    return;
                }
                this.listView.page = singleResult.getData().getPagebar().getNowpage() + 1;
                this.listView.contentListView.setRefreshEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
