/*
 * Handles the first-page reply for an XAwardUnDoneListView and replaces its award list. Every path
 * ends the pull-to-refresh animation. An error shows a toast, and an error or nonzero code puts a
 * visible loading view into its error state. A zero code clears the list, refills it, shows either
 * the list or the empty view, scrolls to the top, and uses the page bar to decide whether
 * load-more stays on.
 */
package com.jalrirex.store.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.store.R;
import com.jalrirex.store.model.AwardList;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UndoneListCallback extends JsonCallback<SingleResult<AwardList>> {

    final XAwardUnDoneListView owner;

    UndoneListCallback(XAwardUnDoneListView v) {
        this.owner = v;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.refreshLayout.refreshComplete();//下拉刷新动作已完成，关闭放回滚动动画
        ToastUtil.show(owner.context, owner.getResources().getString(R.string.common_http_error));
        if (owner.loadingView.getVisibility() == View.VISIBLE) {
            owner.loadingView.showError();
        }
    }

    @Override
    public void onResponse(SingleResult<AwardList> response) {
        owner.refreshLayout.refreshComplete();//下拉刷新动作已完成，关闭放回滚动动画
        // Only a null response or a zero code hides the loading view. A nonzero code leaves it
        // visible for the error state set at the end.
        if ((null == response || 0 == response.getCode()) && owner.loadingView.getVisibility() == View.VISIBLE) {
            owner.loadingView.hide();
        }
        // A null response stops here after logging and leaves the list contents and load-more
        // state untouched.
        if (null == response) {
            Logger.debug("--------->response==null");
            return;
        }
        if (0 == response.getCode()) {
            // Clearing first makes each successful first page a full replacement, so repeated
            // refreshes do not duplicate rows.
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
            owner.listView.setSelection(0);//重新刷新中数据，回滚到顶部
            // For example, nowpage 2 of pages 2 ends loading. The label is "no more data" when
            // rows are shown and "no data" when the list is empty.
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

        } else if (owner.loadingView.getVisibility() == View.VISIBLE) {
            owner.loadingView.showError();
        }
    }
}
