/*
 * Handles the JSON reply for one page of last-rank points on behalf of a LastRankListView. It
 * writes directly into that view's package-private rankList, adapter, pageNum, ptrLayout and
 * noDataView. On a good page it appends the rows, then either advances pageNum for the next
 * load-more or closes load-more with a message. On an error, or a failed or empty reply, it closes
 * load-more and shows the no-data view when no rows exist yet. 暂无更多数据 means "no more data" and
 * 暂无数据 means "no data".
 */
package com.jalrirex.action.ui.view;

import android.view.View;

import com.jalrirex.action.model.LastRankPointListData;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class LastRankDataCallback extends JsonCallback<SingleResult<LastRankPointListData>> {
    final LastRankListView owner;

    LastRankDataCallback(LastRankListView view) {
        this.owner = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Load-more is first marked complete. It is then closed with a message that depends on
        // whether earlier pages exist.
        this.owner.ptrLayout.loadMoreComplete(true);
        if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
            this.owner.noDataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResponse(SingleResult<LastRankPointListData> result) {
        // A reply counts as good only if it is non-null, has code 0, has non-null data and has a
        // non-empty list. Anything else falls through to the two branches at the end.
        if(ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
            this.owner.rankList.addAll(result.getData().getLists());
            // Rows are appended in place to the list the adapter already holds. Notifying the
            // inner adapter redraws them.
            this.owner.adapter.notifyDataSetChanged();
            this.owner.noDataView.setVisibility(View.GONE);

            try {
                Pagebar pagebar = result.getData().getPagebar();
                // Example: nowpage 3 with pages 3 closes load-more. Nowpage 2 with pages 3 sets
                // pageNum to 3, so the next loadMore asks for page 3.
                if(pagebar.getNowpage() >= pagebar.getPages()) {
                    if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
                        this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
                        this.owner.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.owner.pageNum = pagebar.getNowpage() + 1;
                    this.owner.ptrLayout.loadMoreComplete(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
                    this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                } else {
                    this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
                    this.owner.noDataView.setVisibility(View.VISIBLE);
                }
            }
        } else if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
            this.owner.noDataView.setVisibility(View.VISIBLE);
        }

    }
}
