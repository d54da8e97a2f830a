package com.jalrirex.main.ui.act;

import com.chanven.lib.cptr.PtrFrameLayout;

class FansRefreshHandler extends com.chanven.lib.cptr.b_2 {
	final FansListActivity fansActivity;

	FansRefreshHandler(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void a(PtrFrameLayout frame) {
		// Refresh restarts at page 1, which makes the list callback clear statuses before adding
		// the new rows.
		fansActivity.page = 1;
		fansActivity.loadFans();
		if (!frame.d()) {
			frame.setLoadMoreEnable(true);
		}
	}
}
