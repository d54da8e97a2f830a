/*
 * Applies a further page of recommended videos. With code 0 and a non-empty list, it replaces
 * dataList with that page, releases the player and hands the list to setBeanList with false. It
 * then reads the page bar to store the next page number or switch off the list's refresh flag.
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
class RecommendLoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {

    final RecommendVideoListView videoListView;

    RecommendLoadMoreCallback(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onError(Call call, Exception exception) {
        // A failed request marks the load-more as failed and leaves pageIndex unchanged, so the
        // next attempt asks for the same page.
        this.videoListView.contentListView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> singleResult) {
        // Turned on for any reply, even null or a non-zero code, before the page bar can turn it
        // off again.
        this.videoListView.contentListView.setRefreshEnabled(true);
        if (singleResult != null) {
            if (singleResult.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                    // dataList then holds only the new page, not earlier ones; setBeanList gets
                    // false here, where the refresh callback passes true.
                    this.videoListView.dataList.clear();
                    this.videoListView.dataList.addAll(singleResult.getData().getLists());
                    this.videoListView.releasePlayer();
                    this.videoListView.setBeanList(this.videoListView.dataList, false);
                }
                // The try catches a missing data or page bar. With nowpage 2 of 5 pages, pageIndex
                // becomes 3; with nowpage 5 of 5, the flag is switched off.
                try {
                    if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                        this.videoListView.contentListView.setRefreshEnabled(false);
                    } else {
                        this.videoListView.pageIndex = singleResult.getData().getPagebar().getNowpage() + 1;
                        this.videoListView.contentListView.setRefreshEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
