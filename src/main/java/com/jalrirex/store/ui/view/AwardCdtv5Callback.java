/*
 * Handles the reply to an award-list request for an XAwardCDTV5Listview and writes the results
 * straight into that view's fields. An error, a null response, a nonzero code or missing data only
 * ends the refresh animation. On success, when the view's isRefresh flag is set, the old rows are
 * cleared before the new ones are appended. A page size of 15 then decides whether load-more stays
 * on.
 */
package com.jalrirex.store.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Cdtv5AwardStruct;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class AwardCdtv5Callback extends JsonCallback<SingleResult<Cdtv5AwardStruct>> {
    final XAwardCDTV5Listview listView;

    AwardCdtv5Callback(XAwardCDTV5Listview listview) {
        this.listView = listview;
    }

    @Override
    public void onError(Call call, Exception exception) {
        listView.finishRefresh();
    }

    @Override
    public void onResponse(SingleResult<Cdtv5AwardStruct> response) {
        if (null == response) {
            listView.finishRefresh();
            return;
        }
        if (0 != response.getCode() || null == response.getData()) {
            listView.finishRefresh();
            return;
        }
        List<Cdtv5MyAwardStruct> itemDatas = response.getData().getLists();
        // A pull-to-refresh drops the old rows and tells the index listener that page 1 is
        // current, so the append below rebuilds the list instead of extending it.
        if (listView.isRefresh) {
            listView.hasMore = false;
            //下拉刷新动作已完成，关闭放回滚动动画
            listView.refreshLayout.refreshComplete();
            listView.dataList.clear();
            //重新刷新中数据
            listView.dataOverListener.onIndexChanged(1);
        }
        listView.dataList.addAll(itemDatas);
        listView.adapter.notifyDataSetChanged();
        if (listView.isRefresh) {
            listView.listView.setSelection(0);
        }
        // Fewer than 15 rows is taken as the last page. For example, 9 rows ends loading with "no
        // more data" if the list holds rows, or "no data" if it is empty, while 15 rows keeps
        // load-more enabled.
        if (itemDatas.size() < 15) {//说明没有更多数据了
            if (ObjectUtils.isNotEmpty(listView.dataList)) {
                listView.refreshLayout.loadMoreComplete(false, "暂无更多数据");
            } else {
                listView.refreshLayout.loadMoreComplete(false, "暂无数据");
            }
        } else {
            listView.refreshLayout.loadMoreComplete(true);
        }


    }
}
