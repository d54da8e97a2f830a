/*
 * Handles a later-page response for ToMeListView. A page with rows replaces dataList with just
 * that page and goes to showData with the refresh flag false. The page bar then decides the next
 * pageNum or passes false to setRefreshing at the last page. A failed request calls
 * setLoadMoreFail.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ToMeLoadMoreCallback extends JsonCallback<SingleResult<QaDetailListData>>{
    final ToMeListView listView;

    ToMeLoadMoreCallback(ToMeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Call call, Exception e) {
        listView.listView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<QaDetailListData> result) {
        // Called first on every response. A null result returns right after it, and a non-zero
        // code changes nothing more.
        listView.listView.setRefreshing(true);
        if (result == null) {
            return;
        }
        if (result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                listView.dataList.clear();
                listView.dataList.addAll(result.getData().getLists());
                listView.showData(listView.dataList, false);
            }
            // Without a data object or page bar this throws and is only printed, so pageNum stays
            // as it was.
            try {
                int now = result.getData().getPagebar().getNowpage();
                int total = result.getData().getPagebar().getPages();
                if (now >= total) {
                    listView.listView.setRefreshing(false);
                } else {
                    listView.pageNum = result.getData().getPagebar().getNowpage()+1;
                    listView.listView.setRefreshing(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
