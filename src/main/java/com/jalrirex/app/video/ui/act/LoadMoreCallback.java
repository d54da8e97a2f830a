/*
 * Handles the next-page reply for the play list. On success it stops the playing video, binds the
 * received items with bindCategory's flag set to false, and moves the page counter on.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 加载更多之后的下一页视频
 */
class LoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    /**
     * Next-page load. The new page replaces dataList instead of being appended to it.
     */
    final VideoPlayListActivity activity;

    LoadMoreCallback(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request only marks load-more as failed. page keeps its value, so a retry asks
        // for the same page.
        activity.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Refresh is re-enabled before any check, so a null or failed reply leaves it on.
        activity.listView.setRefreshEnabled(true);
        if (response == null) {
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                activity.dataList.clear();
                activity.dataList.addAll(response.getData().getLists());

                CategoryStruct category = response.getData().getNowcat();
                activity.stopLastPlayed();
                activity.bindCategory(category, activity.dataList, false);
            }

            try {
                // Paging example: nowpage 3 of 5 sets page to 4, and nowpage 5 of 5 disables
                // refresh. A missing pagebar throws, and the exception is only printed.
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
