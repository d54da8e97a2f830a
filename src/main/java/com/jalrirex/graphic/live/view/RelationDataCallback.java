/*
 * Receives pages of related items for the relation view, appending them to items (replacing on
 * page 1) and refreshing the adapter. Refresh and load-more indicators stop first on every
 * outcome. The returned pagebar then decides whether more pages can load, and which message shows
 * when they cannot.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class RelationDataCallback extends JsonCallback<SingleResult<GraphicListData>> {

    final GraphicVideoLiveRelationView relationView;

    RelationDataCallback(GraphicVideoLiveRelationView graphicVideoLiveRelationView) {
        this.relationView = graphicVideoLiveRelationView;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.relationView.ptrLayout.refreshComplete();
        this.relationView.ptrLayout.loadMoreComplete(true);
    }

    @Override
    public void onResponse(SingleResult<GraphicListData> singleResult) {
        this.relationView.ptrLayout.refreshComplete();
        this.relationView.ptrLayout.loadMoreComplete(true);
        if (ObjectUtils.isNotEmpty(singleResult) && singleResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                if (this.relationView.page == 1) {
                    this.relationView.items.clear();
                }
                this.relationView.items.addAll(singleResult.getData().getLists());
                this.relationView.relationAdapter.notifyDataSetChanged();
                // page is bumped by one here, then overwritten from nowpage below when more pages
                // remain, so the pagebar value wins.
                this.relationView.page++;
            }
            try {
                // Example: nowpage 4 of 4 ends load-more with the first message if items is empty
                // and the second otherwise; nowpage 2 of 4 sets page to 3 and keeps load-more on.
                // A missing data or pagebar is caught and printed.
                if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                    if (!ObjectUtils.isNotEmpty(this.relationView.items)) {
                        this.relationView.ptrLayout.loadMoreComplete(false, "暂无数据");
                    } else {
                        this.relationView.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                    }
                } else {
                    this.relationView.page = singleResult.getData().getPagebar().getNowpage() + 1;
                    this.relationView.ptrLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
