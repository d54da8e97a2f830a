/*
 * Handles the header request for the recommended video list. A good reply turns its first item
 * into the header entry and stores it as the only item in the view's cachedList. The onAfter hook
 * then requests the list itself with the refresh callback, which puts cachedList in front of the
 * fetched items.
 */
package com.jalrirex.main.ui.view.video;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Nowcat;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 推荐视频列表
 */
class RecommendHeaderCallback extends JsonCallback<SingleResult<ConListData>> {

    final RecommendVideoListView videoListView;

    RecommendHeaderCallback(RecommendVideoListView recommendVideoListView) {
        this.videoListView = recommendVideoListView;
    }

    @Override
    public void onAfter() {
        // The list request is chained from this hook rather than from onResponse, so it is not
        // tied to the header reply being usable.
        this.videoListView.requestData(this.videoListView.refreshCallback);
    }

    @Override
    public void onResponse(SingleResult<ConListData> singleResult) {
        // Needs code 0, a non-empty list and a category in the reply; otherwise cachedList is left
        // as it was.
        if (ObjectUtils.isNotEmpty(singleResult) && singleResult.getCode() == 0 && ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists()) && ObjectUtils.isNotEmpty(singleResult.getData().getNowcat())) {
            ContentStruct contentStruct = (ContentStruct) singleResult.getData().getLists().get(0);
            // layout type of the header item placed before the list
            contentStruct.setItemLayoutType(65284);
            // Only the category's name and image are copied, into a fresh object attached to the
            // header item.
            Nowcat nowcat = new Nowcat();
            nowcat.setCatname(singleResult.getData().getNowcat().getCatname());
            nowcat.setImage(singleResult.getData().getNowcat().getImage());
            contentStruct.setNowcat(nowcat);
            // Clearing first keeps at most one header item in cachedList.
            this.videoListView.cachedList.clear();
            this.videoListView.cachedList.add(contentStruct);
        }
    }

    /**
     * Errors are ignored and leave cachedList untouched.
     */
    @Override
    public void onError(Call call, Exception exception) {
    }
}
