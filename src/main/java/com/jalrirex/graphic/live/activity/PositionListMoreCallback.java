/*
 * Handles a load-more response for the position list: on success it converts the returned live
 * records to content items, puts them in the screen's shared items list and rebinds the list with
 * false as its flag, then updates the next page number from the pagebar. A failed request marks
 * the list view's load-more as failed.
 */
package com.jalrirex.graphic.live.activity;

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
 * Callback for loading more position list items.
 */
class PositionListMoreCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final GraphicVideoLivePositionListActivity activity;

    PositionListMoreCallback(GraphicVideoLivePositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> response) {
        // Refresh is re-enabled before anything else, even for null or failed-code responses.
        activity.listView.setRefreshEnabled(true);

        if (response == null) return;

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                List<GraphicVideoLive> newInfos = response.getData().getLists();
                ArrayList<ContentStruct> newItems = new ArrayList<>();
                LiveContentConverter.convertToContents(newInfos, newItems);
                // The shared list is cleared first, so afterwards it holds only this page's items.
                activity.items.clear();
                activity.items.addAll(newItems);
                activity.setListData(activity.items, false);
            }
            try {
                // Same page rule as the first load: nowpage 4 of 5 sets page to 5, while nowpage 5
                // of 5 disables refresh. A missing pagebar is caught and only logged.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    activity.listView.setRefreshEnabled(false);
                } else {
                    activity.page = response.getData().getPagebar().getNowpage() + 1;
                    activity.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
