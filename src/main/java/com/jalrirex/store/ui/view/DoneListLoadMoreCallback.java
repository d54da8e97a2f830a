/*
 * Handles the reply for a further page of the done list and appends rows instead of replacing
 * them. On failure it steps the page counter back, marks load-more as failed and shows a toast. On
 * a zero code it appends any returned rows and uses the page bar to decide whether loading stays
 * enabled.
 */
package com.jalrirex.store.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.store.R;
import com.jalrirex.store.model.AwardList;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class DoneListLoadMoreCallback extends JsonCallback<SingleResult<AwardList>> {

    final XAwardDoneListView owner;

    DoneListLoadMoreCallback(XAwardDoneListView v) {
        this.owner = v;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The failed page is requested again by the next load-more.
        if (owner.page > 1) owner.page--;
        // With the counter stepped back, for example from 4 to 3, the failed state lets the next
        // load-more add one again and request page 4.
        owner.refreshLayout.setLoadMoreFail();
        ToastUtil.show(owner.context, owner.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<AwardList> response) {
        // Load-more is first marked complete and still available, so a null response or a nonzero
        // code leaves it enabled. The page check below may then switch it off.
        owner.refreshLayout.loadMoreComplete(true);
        if (null == response) {
            Logger.debug("--------->response==null");
            return;
        }
        if (0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                owner.awardList.addAll(response.getData().getLists());
                owner.refreshAdapter();
            }
            // A null data or nowpage ≥ pages ends loading with the "no data" label, even when
            // earlier rows are shown. Otherwise load-more is re-enabled.
            if (null == response.getData() || response.getData().getPagebar().getNowpage() >= response.getData().getPagebar().getPages()) {
                //说明没有更多数据了
                owner.refreshLayout.loadMoreComplete(false, "暂无数据");
            } else {
                owner.refreshLayout.setLoadMoreEnable(true);
            }

        }
    }
}
