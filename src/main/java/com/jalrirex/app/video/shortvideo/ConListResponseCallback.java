/*
 * Merges one page of content-list results into VideoBigListActivity's shared list, adapter,
 * refresh layout and empty view, choosing how by loadDirection. onResponse prepends, appends or
 * replaces the rows, scrolls to keep the new rows in view, and reads the Pagebar to decide whether
 * paging can continue. onAfter hands off to RefreshDoneRunnable, which reads activity through this
 * object.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * Handles the content list response. loadDirection is -1 when loading the previous page,
 * 0 on refresh and 1 when loading the next page.
 */
class ConListResponseCallback extends JsonCallback<SingleResult<ConListData>> {
    /**
     * Package-visible so RefreshDoneRunnable can reach the activity through its owner.
     */
    final VideoBigListActivity activity;

    ConListResponseCallback(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<ConListData> result) {
        activity.loadingView.hide();
        activity.refreshLayout.refreshComplete();

        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                if (activity.loadDirection == 0) {
                    // A refresh empties the list even when the new page brings no rows.
                    activity.contentList.clear();
                    activity.adapter.notifyDataSetChanged();
                }

                if (ObjectUtils.isNotEmpty(result.getData().getLists())) {
                    if (activity.loadDirection == -1) {
                        activity.contentList.addAll(0, result.getData().getLists());
                    }
                    if (activity.loadDirection == 1 || activity.loadDirection == 0) {
                        activity.contentList.addAll(result.getData().getLists());
                    }
                    activity.adapter.notifyDataSetChanged();

                    if (activity.loadDirection == -1) {
                        // After prepending n rows, position n - 1 is the last new row, just above
                        // the old first one; with 5 new rows it scrolls to 4.
                        activity.recyclerView.scrollToPosition(result.getData().getLists().size() - 1);
                    } else if (activity.loadDirection == 1) {
                        // Lands on the first appended row: 10 old rows plus 5 new give size 15,
                        // and 15 - 5 scrolls to 10.
                        activity.recyclerView.scrollToPosition(activity.contentList.size() - result.getData().getLists().size());
                    }
                }

                Pagebar pageBar = result.getData().getPagebar();
                if (ObjectUtils.isNotEmpty(pageBar)) {
                    try {
                        // Previous-page loads leave the load-more state alone; only refresh and
                        // next-page loads check for the last page.
                        if (activity.loadDirection != -1) {
                            if (pageBar.getNowpage() >= pageBar.getPages()) {
                                if (ObjectUtils.isNotEmpty(activity.contentList)) {
                                    activity.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                                    activity.noDataView.setVisibility(View.GONE);
                                } else {
                                    activity.refreshLayout.loadMoreComplete(false, "   ");
                                    activity.noDataView.setVisibility(View.VISIBLE);
                                }
                                return;
                            } else {
                                activity.refreshLayout.loadMoreComplete(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Non-empty data always returns here, so the fallback below runs only for empty
                // data or a failed non-refresh load.
                return;
            }
        } else if (activity.loadDirection == 0
                && !(ObjectUtils.isNotEmpty(result) && result.getCode() == 0)) {
            // A failed refresh shows the error state; a failed page load falls through and only
            // closes the footer.
            activity.loadingView.showError();
            return;
        }

        if (ObjectUtils.isNotEmpty(activity.contentList)) {
            activity.noDataView.setVisibility(View.GONE);
            activity.refreshLayout.loadMoreComplete(false);
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.refreshLayout.loadMoreComplete(false, "   ");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // Only a refresh swaps in the error view; a failed page load keeps the rows already shown.
        if (activity.loadDirection == 0) {
            activity.loadingView.showError();
        }
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onAfter() {
        // Runs 300 ms later on the recycler view's queue, so playback restarts against the list as
        // it then stands.
        activity.recyclerView.postDelayed(new RefreshDoneRunnable(this), 300L);
    }
}
