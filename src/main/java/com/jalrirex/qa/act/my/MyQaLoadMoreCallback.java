/*
 * Handles a load-more response for a MyQaListView. A successful batch is put into items and handed
 * to the list as non-first-page data. The page bar then decides whether loading stays enabled.
 * Network errors mark the load-more footer as failed.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class MyQaLoadMoreCallback extends JsonCallback<SingleResult<QaDetailListData>> {
    final MyQaListView qaListView;

    MyQaLoadMoreCallback(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onError(Call call, Exception exc) {
        qaListView.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> singleResult) {
        // Loading is re-enabled first, so a null result or a nonzero code leaves load-more
        // available for another try.
        qaListView.listView.setRefreshing(true);
        if (singleResult == null) {
            return;
        }
        if (singleResult.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(singleResult.getData()) && ObjectUtils.isNotEmpty(singleResult.getData().getLists())) {
                // Items is cleared before adding, so after this it holds only the latest batch,
                // which setListData receives with the false flag.
                qaListView.items.clear();
                qaListView.items.addAll(singleResult.getData().getLists());
                qaListView.setListData(qaListView.items, false);
            }
            try {
                if (singleResult.getData().getPagebar().getNowpage() >= singleResult.getData().getPagebar().getPages()) {
                    qaListView.listView.setRefreshing(false);
                } else {
                    // Example: nowpage 2 of 4 pages sets page to 3 and keeps loading enabled.
                    qaListView.page = singleResult.getData().getPagebar().getNowpage() + 1;
                    qaListView.listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
