/*
 * Handles the reply to a load-more request for TwLiveListView. Refresh is turned back on for every
 * reply, any returned items go to showLiveList(false, ...), and the page bar decides whether more
 * pages exist.
 */
package com.jalrirex.graphic.live.twlive;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;

import java.util.List;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class TwLiveLoadMoreCallback extends JsonCallback<SingleResult<GraphicListData>> {
	final TwLiveListView listView;
	
	TwLiveLoadMoreCallback(TwLiveListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onError(Call call, Exception e) {
		// Turned back on after a failure so the user can try to load more again.
		listView.listView.setRefreshEnabled(true);
	}
	
	@Override
	public void onResponse(SingleResult<GraphicListData> result) {
		listView.listView.setRefreshEnabled(true);
		if (result == null) {
			return;
		}
		if (result.getCode() == 0) {
			if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())) {
				List<GraphicVideoLive> list = result.getData().getLists();
				listView.showLiveList(false, list);
			}
			//是否有下一页数据
            try {
                // When the current page reaches the total page count, further loading is turned
                // off. Otherwise the next page number is stored: nowpage 2 of 5 sets page to 3. A
                // missing data object or page bar ends in the catch.
                if (result.getData().getPagebar().getNowpage() >= result.getData().getPagebar().getPages()) {
                    listView.listView.setRefreshEnabled(false);
                } else {
                    listView.page = result.getData().getPagebar().getNowpage() + 1;
                    listView.listView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
}
