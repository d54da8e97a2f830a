/*
 * Handles the reply to a load-more request: it passes the received page to the list and advances
 * the shared page number. An error only marks the load as failed.
 */
package com.jalrirex.tipster.act.mytipster;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class LoadMoreCallback extends JsonCallback<SingleResult<TipsterListData>> {
    final MyTipsterListView view;

    LoadMoreCallback(MyTipsterListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.tipsterListView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<TipsterListData> data) {
        // This is set before any check, so a null result still leaves load-more enabled for
        // another attempt.
        view.tipsterListView.setHasMore(true);
        if (data == null) {
            return;
        }
        if (data.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(data.getData()) && ObjectUtils.isNotEmpty(data.getData().getLists())) {
                // The shared buffer is cleared first, so it holds only this page's items. They are
                // passed with isReset false, unlike on the first-page path.
                view.items.clear();
                view.items.addAll(data.getData().getLists());
                view.setListItems(view.items, false);
            }
            try {
                // Reaching the last page turns load-more off; otherwise page moves to nowpage plus
                // one.
                if (data.getData().getPagebar().getNowpage() >= data.getData().getPagebar().getPages()) {
                    view.tipsterListView.setHasMore(false);
                } else {
                    view.page = data.getData().getPagebar().getNowpage() + 1;
                    view.tipsterListView.setHasMore(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
