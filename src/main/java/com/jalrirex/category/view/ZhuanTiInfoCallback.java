/*
 * Applies the topic-info reply to a ZhuanTiView. It ends the pull-to-refresh, then on code 0
 * stores and renders the data, and otherwise shows the error view.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ZhuanTiInfo;

import core.util.base.Logger;

import okhttp3.Call;

class ZhuanTiInfoCallback extends JsonCallback<SingleResult<ZhuanTiInfo>> {
	final ZhuanTiView view;

	ZhuanTiInfoCallback(ZhuanTiView view) {
		this.view = view;
	}

	@Override
	public void onError(Call call, Exception e) {
		view.loadingView.showError();
		view.refreshLayout.refreshComplete();
	}

	@Override
	public void onResponse(SingleResult<ZhuanTiInfo> response) {
		view.refreshLayout.refreshComplete();
		if (response == null) {
			view.loadingView.showError();
			Logger.debug("--------->response==null");
			return;
		}
		if (response.getCode() == 0) {
			view.loaded = true;
			view.info = response.getData();
			// The listener hears only about successful loads, and it is called before renderInfo
			// runs; null, non-zero and error replies skip it.
			if(view.loadOverListener!=null){
				view.loadOverListener.onLoadOver(view.info);
			}
			view.renderInfo(view.info);
		} else {
			view.loadingView.showError();
		}
	}
}
