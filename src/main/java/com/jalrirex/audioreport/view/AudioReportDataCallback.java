/*
 * Handles the reply to an audio list request for AudioReportView, writing straight into that
 * view's fields and widgets. onResponse merges the returned items, moves currentIndex, toggles the
 * empty state and sets load-more state from the page bar, while onError only ends the refresh
 * spinners. Both clear loadingMore, which AudioReportLoadMoreListener and
 * AudioReportRefreshListener set to true before a request. A currentPage of 0 marks first-page
 * handling throughout. onAfter then updates the next button from the resulting index.
 */
package com.jalrirex.audioreport.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class AudioReportDataCallback extends JsonCallback<SingleResult<ConListData>> {
    final AudioReportView activity;

    AudioReportDataCallback(AudioReportView activity) {
        this.activity = activity;
    }

    /**
     * Disables next only when autoNext is off and currentIndex is the last item, e.g. 5 items with
     * currentIndex 4; any other case, including autoNext on, enables it.
     */
    @Override
    public void onAfter() {
        super.onAfter();
        if (!activity.autoNext && activity.currentIndex == activity.items.size() - 1) {
            activity.setNextEnabled(false, true);
        } else {
            activity.setNextEnabled(true, false);
        }
    }

    @Override
    public void onError(Call call, Exception e) {

        activity.loadingMore = false;
        if (ObjectUtils.isNotEmpty(activity.playlistPopup))
            activity.playlistPopup.stopRefresh();
        activity.ptrLayout.refreshComplete();
        // Only a failed first page shows the error view; a failed later page leaves the list
        // already shown in place.
        if (activity.currentPage == 0) {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        activity.ptrLayout.refreshComplete();
        if (ObjectUtils.isNotEmpty(activity.playlistPopup))
            activity.playlistPopup.stopRefresh();
        // A null reply or any code other than 0 counts as failure and goes to the final else.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            activity.loadingView.hide();
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                activity.firstPage = -1;
                activity.lastPage = 1;
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.noDataLayout.setVisibility(View.GONE);
                boolean needClear = false; //是否清空

                // The first page replaces the list and restarts at index 0; later pages keep the
                // list and shift the index below.
                if (activity.currentPage == 0) {
                    needClear = true;
                    activity.currentIndex = 0;

                }
                activity.appendItems(response.getData().getLists(), 0, needClear);
                // Without loadingMore the index becomes the new batch size; with it the batch size
                // is added, e.g. index 3 plus 10 new items gives 13.
                if (!needClear) {
                    if (!activity.loadingMore) {
                        activity.currentIndex = response.getData().getLists().size();
                    } else {
                        activity.currentIndex = response.getData().getLists().size() + activity.currentIndex;
                    }
                    activity.recyclerView.scrollToPosition(activity.currentIndex);
                }
                // Until the target item has been located, locateContent does the positioning;
                // after that the popup is refreshed or the list scrolled instead.
                if (!activity.located) {
                    activity.locateContent();
                } else {
                    if (activity.loadingMore && ObjectUtils.isNotEmpty(activity.playlistPopup)) {
                        activity.playlistPopup.showData(activity.items, activity.currentIndex);
                    }
                    if (!activity.loadingMore && activity.currentPage != 0) {
                        activity.recyclerView.smoothScrollToPosition(response.getData().getLists().size() - 1);
                    }
                }
            } else {
                //如果是第一页需要设置noData
                if (activity.currentPage == 0) {
                    activity.bottomLayout.setVisibility(View.INVISIBLE);
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
            try {
                // A null data or page bar throws here and lands in the catch, which turns
                // load-more off. On the last page, load-more is switched off only when currentPage
                // is 0.
                if (response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                    if (activity.currentPage == 0) {
                        if (ObjectUtils.isNotEmpty(activity.items)) {
                            activity.ptrLayout.loadMoreComplete(false);
                        } else {
                            activity.ptrLayout.loadMoreComplete(false, "  ");
                        }
                        if (ObjectUtils.isNotEmpty(activity.playlistPopup))
                            activity.playlistPopup.setLoadMoreEnabled(false);
                        activity.autoNext = false;
                    }

                } else {
                    // A non-empty list already set lastPage to 1 above, so this only fires for an
                    // empty page while lastPage was still 0.
                    if (activity.lastPage == 0) {
                        activity.autoNext = true;
                        activity.lastPage = 1;
                    }

                    activity.ptrLayout.loadMoreComplete(true);
                    if (!activity.ptrLayout.isLoadMoreEnable()) activity.ptrLayout.setLoadMoreEnable(true);
                    if (ObjectUtils.isNotEmpty(activity.playlistPopup))
                        activity.playlistPopup.setLoadMoreEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.ptrLayout.loadMoreComplete(false);
                if (ObjectUtils.isNotEmpty(activity.playlistPopup))
                    activity.playlistPopup.setLoadMoreEnabled(false);
            }

        } else {
            if (activity.currentPage == 0)
                activity.loadingView.showError();
        }
        // Cleared after every response, success or not, so the next request counts as a load-more
        // only if a listener sets the flag again.
        activity.loadingMore = false;
    }
}
