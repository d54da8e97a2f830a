/*
 * Applies the topic-info reply to a ZhuanTiViewNew. It ends the pull-to-refresh, then binds the
 * data on code 0 or shows the error view, and finally tells loadOverListener that loading has
 * ended.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ZhuanTiInfo;

import core.util.base.Logger;

import okhttp3.Call;

class NewZhuanTiInfoCallback extends JsonCallback<SingleResult<ZhuanTiInfo>> {
	final ZhuanTiViewNew view;

	NewZhuanTiInfoCallback(ZhuanTiViewNew view) {
		this.view = view;
	}

	@Override
	public void onError(Call call, Exception e) {
		view.loadingView.showError();
		view.refreshLayout.refreshComplete();

		//容错加载
		if(view.loadOverListener!=null){
			// This is called even on failure and passes whatever zhuanTiInfo holds from an earlier
			// load.
			view.loadOverListener.onLoadOver(view.zhuanTiInfo);
		}
	}

	@Override
	public void onResponse(SingleResult<ZhuanTiInfo> response) {
		view.refreshLayout.refreshComplete();
		// A null reply returns before loadOverListener is called, unlike the error and non-zero
		// paths.
		if (response == null) {
			view.loadingView.showError();
			Logger.debug("--------->response==null");
			return;
		}
		if (response.getCode() == 0) {
			view.hasRefreshed = true;
			view.zhuanTiInfo = response.getData();
			view.bindData(view.zhuanTiInfo);
		} else {
			view.loadingView.showError();
		}
		//加载结束
		if(view.loadOverListener!=null){
			view.loadOverListener.onLoadOver(view.zhuanTiInfo);
		}
	}
}
