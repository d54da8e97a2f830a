/*
 * On pull-to-refresh, marks the ZhuanTiViewNew as refreshed, reloads its topic info with the
 * view's own callback, and turns load-more off.
 */
package com.jalrirex.category.view;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

/**
 * 下拉刷新
 */
class ZhuanTiNewRefreshHandler extends PtrDefaultHandler {
	final ZhuanTiViewNew view;

	ZhuanTiNewRefreshHandler(ZhuanTiViewNew zhuanTiViewNew) {
		this.view = zhuanTiViewNew;
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		view.hasRefreshed = true;
		view.loadZhuanTiInfo(view.zhuanTiInfoCallback);
		view.refreshLayout.setLoadMoreEnable(false);
	}
}
