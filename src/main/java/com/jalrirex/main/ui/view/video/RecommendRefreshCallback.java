/*
 * Applies the first page of the recommended list after a refresh. It ends the refresh animation
 * and rebuilds dataList from the cached header followed by the fetched items. The list goes to
 * setBeanList with true, pageIndex is updated from the page bar, and the empty view is shown when
 * the list ends up empty.
 */
package com.jalrirex.main.ui.view.video;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 推荐视频列表
 */
class RecommendRefreshCallback extends JsonCallback<SingleResult<ConListData>> {

    final RecommendVideoListView videoListView;

    RecommendRefreshCallback(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onError(Call call, Exception exception) {
        // Errors only end the refresh animation; the list and the empty view stay as they were.
        this.videoListView.contentListView.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ConListData> singleResult) {
        this.videoListView.contentListView.refreshComplete();
        if (singleResult != null) {
            if (singleResult.getCode() == 0) {
                // Rebuilt on code 0 even when the reply carries no items, so a header alone can
                // still fill the list.
                this.videoListView.dataList.clear();
                if (ObjectUtils.isNotEmpty(this.videoListView.cachedList)) {
                    this.videoListView.dataList.addAll(this.videoListView.cachedList);
                }
                if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                    this.videoListView.dataList.addAll(singleResult.getData().getLists());
                }
                this.videoListView.setBeanList(this.videoListView.dataList, true);
                try {
                    // Same page-bar rule as load-more: nowpage 1 of 1 page switches the flag off,
                    // and nowpage 1 of 3 pages sets pageIndex to 2. A missing page bar is caught
                    // and printed.
                    if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                        this.videoListView.contentListView.setRefreshEnabled(false);
                    } else {
                        this.videoListView.pageIndex = singleResult.getData().getPagebar().getNowpage() + 1;
                        this.videoListView.contentListView.setRefreshEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checks what the list view holds after setBeanList, not dataList; if it has
                // items, the empty view is set GONE and the method returns.
                if (ObjectUtils.isNotEmpty(this.videoListView.contentListView.getListData())) {
                    this.videoListView.emptyView.setVisibility(8);
                    return;
                }
                // Nothing to show, so the refresh ends with a blank message and the empty view is
                // made VISIBLE.
                this.videoListView.contentListView.refreshWithMessage(false, "  ");
                this.videoListView.emptyView.setVisibility(0);
            }
        }
    }
}
