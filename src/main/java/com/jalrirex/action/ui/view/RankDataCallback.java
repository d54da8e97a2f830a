/*
 * Handles the JSON reply for the point-rank list on behalf of a RankListView. It writes directly
 * into that view's rankList, adapter, pageNum, ptrLayout and noDataView. Unlike the last-rank
 * callback, the data here is the list itself and the paging info sits on the result. A good reply
 * is appended and either advances pageNum or closes load-more. An error or an empty reply closes
 * load-more and shows the no-data view when nothing has been loaded. 暂无更多数据 means "no more data"
 * and 暂无数据 means "no data".
 */
package com.jalrirex.action.ui.view;

import android.view.View;

import com.jalrirex.action.model.PointRankBean;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.Pagebar;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class RankDataCallback extends JsonCallback<ListResult<PointRankBean>> {
    final RankListView owner;

    RankDataCallback(RankListView view) {
        this.owner = view;
    }

    @Override
    public void onResponse(ListResult<PointRankBean> result) {
        // Success needs a non-null result, code 0 and a non-empty data list.
        if(ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            this.owner.rankList.addAll(result.getData());
            // Rows go into the list the adapter already holds, so notifying it is enough to
            // redraw.
            this.owner.adapter.notifyDataSetChanged();
            this.owner.noDataView.setVisibility(View.GONE);

            try {
                // The page info comes from the result, not from its data.
                Pagebar paging = result.getPaging();
                if(paging.getNowpage() >= paging.getPages()) {
                    if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
                        this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
                    } else {
                        this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
                        this.owner.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Example: nowpage 1 with pages 4 stores 2 as the next page and keeps
                    // load-more open. Nowpage 4 with pages 4 closes it.
                    this.owner.pageNum = paging.getNowpage() + 1;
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

    @Override
    public void onError(Call call, Exception e) {
        // Load-more is marked complete first, then closed with the message that matches whether
        // rows exist.
        this.owner.ptrLayout.loadMoreComplete(true);
        if(ObjectUtils.isNotEmpty(this.owner.rankList)) {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无更多数据");
        } else {
            this.owner.ptrLayout.loadMoreComplete(false, "暂无数据");
            this.owner.noDataView.setVisibility(View.VISIBLE);
        }

    }
}
