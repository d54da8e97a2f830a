/*
 * On pull-to-refresh, sets the ZhuanTiView's loaded flag, requests its info again through
 * infoCallback, and turns load-more off.
 */
package com.jalrirex.category.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

/**
 * 下拉刷新功能回调
 */
class ZhuanTiRefreshHandler extends PtrDefaultHandler {
	final ZhuanTiView view;

	ZhuanTiRefreshHandler(ZhuanTiView zhuanTiView) {
		this.view = zhuanTiView;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		view.loaded = true;
		view.requestInfo(view.infoCallback);
		view.refreshLayout.setLoadMoreEnable(false);
	}
}
