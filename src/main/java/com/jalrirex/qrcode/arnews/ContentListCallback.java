/*
 * Handles the news-list request: on failure it shows a toast, and on success it replaces the
 * activity's newsList and recomputes the scroll widths.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.List;

import okhttp3.Call;

class ContentListCallback extends JsonCallback<SingleResult<ConListData>>{

	ArNewsActivity1 activity;
	
	public ContentListCallback(ArNewsActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		ToastUtil.show(activity.context, "数据获取失败！");
	}

	@Override
	public void onResponse(SingleResult<ConListData> result) {
		// A null result, null data or empty list leaves the current newsList unchanged.
		if(ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getLists())){
			List<ContentStruct> clist = result.getData().getLists();
			// The list is replaced in place because the adapter holds this same instance; the
			// adapter is notified later, when the tilt trigger calls refreshAdapter.
			activity.newsList.clear();
			activity.newsList.addAll(clist);
			
			activity.computeDimensions();
		}
	}
	
}
