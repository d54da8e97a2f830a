/*
 * Applies one page of content-list results to BigThumbListView. It ends the refresh, drops old
 * rows when the first page arrives, converts and sets the new items, and uses the page bar to
 * decide whether more pages can load. owner.nextPage carries the paging state between requests,
 * and this callback advances it, so the next request must read it after this reply has been
 * handled.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.ConListData;

import java.util.List;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class ConListCallback2 extends JsonCallback<SingleResult<ConListData>> {
    final BigThumbListView owner;

    ConListCallback2(BigThumbListView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.listView.refreshComplete();
        owner.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ConListData> result) {
        owner.loadingView.hide();
        owner.listView.refreshComplete();
        if (ObjectUtils.isNotEmpty(result)
                && result.getCode() == 0
                && ObjectUtils.isNotEmpty(result.getData())) {

            // Page 1 means a fresh load or a refresh, so old rows are cleared before the new ones
            // are set.
            if (owner.nextPage == 1) {
                owner.listView.getListData().clear();
            }
            if (ObjectUtils.isNotEmpty(result.getData().getLists())) {
                // Playback is released before the list data changes.
                owner.releasePlaying();
                List contentList = owner.toBaseBeans(result.getData().getLists());
                owner.listView.setListData(contentList);
            }

            Pagebar pagebar = result.getData().getPagebar();
            if (ObjectUtils.isNotEmpty(pagebar)) {
                try {
                    // Example: nowpage 3 of 3 pages turns load-more off, while nowpage 2 of 3 sets
                    // nextPage to 3 and keeps it on. The no-data view appears only if the whole
                    // list is still empty.
                    if (pagebar.getNowpage() >= pagebar.getPages()) {
                        owner.listView.refreshWithMessage(false, "暂无更多数据");
                        if (ObjectUtils.isNotEmpty(owner.listView.getListData())) {
                            owner.noDataView.setVisibility(View.GONE);
                        } else {
                            owner.noDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        owner.nextPage = pagebar.getNowpage() + 1;
                        owner.listView.refreshWithMessage(true, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failed reply, a nonzero code or missing data marks load-more as failed when rows
            // exist, and shows the no-data view when none do.
            if (ObjectUtils.isNotEmpty(owner.listView.getListData())) {
                owner.noDataView.setVisibility(View.GONE);
                owner.listView.setLoadMoreFail();
            } else {
                owner.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
