/*
 * Handles the first-page load of the position list: it ends the refresh indicator, converts the
 * returned live records into content items held in the screen's shared items list, records the
 * next page number and toggles the no-data view. A failed request or non-zero code shows the
 * loading view's error state, and onAfter hands the shared list to the screen with true as its
 * flag.
 */
package com.jalrirex.graphic.live.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.graphic.live.convert.LiveContentConverter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback for loading position list data.
 */
class PositionListLoadCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final GraphicVideoLivePositionListActivity activity;

    PositionListLoadCallback(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Stop the refresh indicator first so it does not stay spinning after a failure.
        activity.listView.refreshComplete();
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> response) {
        activity.listView.refreshComplete();

        if (response == null) {
            activity.loadingView.showError();
            return;
        }

        if (response.getCode() == 0) {
            activity.loadingView.hide();
            if (ObjectUtils.isNotEmpty(response.getData())) {
                List<GraphicVideoLive> newInfos = response.getData().getLists();
                ArrayList<ContentStruct> newItems = new ArrayList<>();
                LiveContentConverter.convertToContents(newInfos, newItems);
                // Clearing before adding makes this a full replacement, so items from earlier
                // loads are dropped.
                activity.items.clear();
                activity.items.addAll(newItems);
            }
            try {
                // The pagebar decides whether more pages exist: nowpage 2 of 3 sets page to 3 and
                // keeps refresh enabled, while nowpage 3 of 3 turns it off. Missing data or
                // pagebar throws and is caught below, leaving page and the refresh flag as they
                // were.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    activity.listView.setRefreshEnabled(false);
                } else {
                    activity.page = response.getData().getPagebar().getNowpage() + 1;
                    activity.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list after the load shows the no-data view.
            if (!ObjectUtils.isNotEmpty(activity.items)) {
                activity.listView.refreshWithMessage(false, "   ");
                activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.GONE);
            }
        } else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onAfter() {
        activity.setListData(activity.items, true);
    }
}
