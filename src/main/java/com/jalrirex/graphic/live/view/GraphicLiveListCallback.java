/*
 * Handles the first-page response for the graphic live list. onResponse converts returned items
 * into ContentStruct entries held in the view's pendingItems, sets a numeric listStatus, passes
 * the current category to the view's load-finish listener, and updates page and whether refresh
 * stays enabled. onAfter refreshes the view state, swaps the old content entries in items for
 * whatever pendingItems holds, and pushes the list to the view.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.graphic.live.convert.LiveContentConverter;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

class GraphicLiveListCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final GraphicLiveListView listView;

    GraphicLiveListCallback(GraphicLiveListView graphicLiveListView) {
        this.listView = graphicLiveListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.debug("btm error");
        this.listView.contentListView.refreshComplete();
        this.listView.listStatus = 1;
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> singleResult) {
        this.listView.contentListView.refreshComplete();
        if (singleResult == null) {
            Logger.debug("btm error");
            this.listView.listStatus = 1;
            return;
        }
        int code = singleResult.getCode();
        if (code == 0) {
            // pendingItems is cleared only on code 0, so after an error onAfter re-adds the
            // previous batch.
            this.listView.pendingItems.clear();
            if (ObjectUtils.isNotEmpty(singleResult.getData())) {
                CategoryStruct nowcat = singleResult.getData().getNowcat();
                if (ObjectUtils.isNotEmpty(this.listView.dataLoadFinishListener)) {
                    this.listView.dataLoadFinishListener.onDataLoaded(nowcat);
                }
            }
            // listStatus becomes 3 when the data has a non-empty list, and 2 when the data or its
            // list is empty.
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                this.listView.listStatus = 3;
                Logger.debug("btm have data");
                List<GraphicVideoLive> lists = singleResult.getData().getLists();
                ArrayList<ContentStruct> arrayList = new ArrayList<>();
                LiveContentConverter.convertToContents(lists, arrayList);
                this.listView.pendingItems.addAll(arrayList);
            } else {
                this.listView.listStatus = 2;
                Logger.debug("btm no data");
            }
            try {
                // Example: nowpage 2 of 5 sets page to 3 and keeps refresh enabled; nowpage 5 of 5
                // disables refresh and leaves page alone. A missing data or pagebar throws here
                // and is only printed.
                if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                    this.listView.contentListView.setRefreshEnabled(false);
                    return;
                }
                this.listView.page = singleResult.getData().getPagebar().getNowpage() + 1;
                this.listView.contentListView.setRefreshEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.listView.listStatus = 1;
            Logger.debug("btm error");
        }
    }

    @Override
    public void onAfter() {
        this.listView.updateViewState();
        // Replace the previous content entries with the freshly loaded ones
        Iterator it = this.listView.items.iterator();
        while (it.hasNext()) {
            if (((BaseBean) it.next()) instanceof ContentStruct) {
                it.remove();
            }
        }
        this.listView.items.addAll(this.listView.pendingItems);
        GraphicLiveListView graphicLiveListView = this.listView;
        graphicLiveListView.setListData(graphicLiveListView.items, true);
    }
}
