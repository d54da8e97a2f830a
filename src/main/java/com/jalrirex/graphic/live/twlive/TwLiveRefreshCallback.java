/*
 * Handles the reply to a first-page load of TwLiveListView. It ends the refresh indicator and
 * hides the loading view. It then either passes the items to showLiveList(true, ...) or clears the
 * list and shows the no-data view. After that it updates the next page from the page bar and tells
 * an optional load-end listener. A non-zero code only shows a load-failed toast.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;

import java.util.List;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class TwLiveRefreshCallback extends JsonCallback<SingleResult<GraphicListData>> {
	final TwLiveListView listView;
	
	TwLiveRefreshCallback(TwLiveListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onError(Call call, Exception e) {
		Logger.debug("btm error");
		listView.listView.refreshComplete();
		// On a network failure the loading view switches to its error state instead of being
		// hidden.
		listView.loadingView.showError();
	}
	
	@Override
	public void onResponse(SingleResult<GraphicListData> result) {
		listView.listView.refreshComplete();
		listView.loadingView.hide();
		if (result == null) {
			Logger.debug("btm error");
			return;
		}
		if (result.getCode() == 0) {
			if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
                listView.noDataView.setVisibility(View.GONE);
				List<GraphicVideoLive> list = result.getData().getLists();
				listView.showLiveList(true, list);
			} else {
                listView.listView.clearData();
                listView.noDataView.setVisibility(View.VISIBLE);
            }
			//是否有下一页数据
            try {
                // This uses the same paging rule as load-more: nowpage 1 of 1 turns off further
                // loading, and nowpage 1 of 3 sets page to 2.
                if (result.getData().getPagebar().getNowpage() >= result.getData().getPagebar().getPages()) {
                    listView.listView.setRefreshEnabled(false);
                } else {
                    listView.page = result.getData().getPagebar().getNowpage() + 1;
                    listView.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is called on every code-0 reply, including an empty one, with whatever
            // getData() returned.
            if (ObjectUtils.isNotEmpty(listView.dataLoadEndListener)) {
                listView.dataLoadEndListener.onDataLoadEnd(result.getData());
            }
		} else {
			ToastUtil.show(listView.context, "加载失败");
			Logger.debug("btm error");
		}
	}
}
