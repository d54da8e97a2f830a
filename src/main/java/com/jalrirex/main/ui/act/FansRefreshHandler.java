/*
 * Pull-to-refresh restarts paging. The page is reset to 1 before loading so the callback replaces
 * the list, and load-more is switched back on if it was off.
 */
package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

class FansRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
	final FansListActivity fansActivity;

	FansRefreshHandler(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fansActivity.page = 1;
		fansActivity.loadFans();
		if (!frame.isLoadMoreEnable()) {
			frame.setLoadMoreEnable(true);
		}
	}
}
