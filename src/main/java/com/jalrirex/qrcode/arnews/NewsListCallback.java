/*
 * Handles the news-list request for ArNewsActivity by replacing its newsList with the returned
 * items.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class NewsListCallback extends JsonCallback<SingleResult<ConListData>> {

	final ArNewsActivity activity;
	
	public NewsListCallback(ArNewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Call call, Exception e) {}

	@Override
	public void onResponse(SingleResult<ConListData> result) {

		// A null result, null data or empty list leaves newsList untouched; no widths are
		// recomputed and no adapter is notified here.
		if(ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())){
			List<ContentStruct> clist = result.getData().getLists();
			activity.newsList.clear();
			activity.newsList.addAll(clist);
		}
	}
}
