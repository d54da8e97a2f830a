/*
 * Handles the first-page reply for an XAwardDoneListView and replaces its whole award list instead
 * of appending. Every path ends the pull-to-refresh animation. An error or nonzero code puts a
 * visible loading view into its error state, and onError also shows a toast. A zero code clears
 * the list, refills it, shows either the list or the empty view, scrolls to the top, and uses the
 * page bar to decide whether load-more stays available.
 */
package com.jalrirex.store.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.store.R;
import com.jalrirex.store.model.AwardList;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class DoneListCallback extends JsonCallback<SingleResult<AwardList>> {

    final XAwardDoneListView owner;

    DoneListCallback(XAwardDoneListView v) {
        this.owner = v;
    }

    @Override
    public void onError(Call call, Exception e) {
        //下拉刷新动作已完成，关闭放回滚动动画
        owner.refreshLayout.refreshComplete();
        if (owner.loadingView.getVisibility() == View.VISIBLE) {
            owner.loadingView.showError();
        }
        ToastUtil.show(owner.context, owner.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<AwardList> response) {
        //下拉刷新动作已完成，关闭放回滚动动画
        owner.refreshLayout.refreshComplete();
        // A null response or a zero code hides the loading view. A nonzero code leaves it visible
        // so that the last branch can switch it to the error state.
        if ((null == response || 0 == response.getCode()) && owner.loadingView.getVisibility() == View.VISIBLE) {
            owner.loadingView.hide();
        }
        if (null == response)
            return;

        if (0 == response.getCode()) {
            owner.isFirstLoad = false;
            // Clearing before addAll makes each successful first page a full replacement, so
            // refreshing twice never duplicates rows.
            owner.awardList.clear();
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                owner.noDataView.setVisibility(View.GONE);
                owner.listView.setVisibility(View.VISIBLE);
                owner.awardList.addAll(response.getData().getLists());
            } else {
                owner.noDataView.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
            }
            owner.refreshAdapter();
            //重新刷新中数据，回滚到顶部
            owner.listView.setSelection(0);
            // Paging ends when data is null or the current page has reached the page count, for
            // example nowpage 3 of pages 3. The label then depends on whether any rows are shown.
            if (null == response.getData() || response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                //说明没有更多数据了
                if (ObjectUtils.isNotEmpty(owner.awardList)) {
                    owner.refreshLayout.loadMoreComplete(false, "暂无更多数据");
                } else {
                    owner.refreshLayout.loadMoreComplete(false, "暂无数据");
                }
            } else {
                owner.refreshLayout.loadMoreComplete(true);
            }
        } else {
            if (owner.loadingView.getVisibility() == View.VISIBLE) {
                owner.loadingView.showError();
            }
        }
    }
}
