/*
 * Load-more fetches whatever page number FansListActivity.page currently holds, which the list
 * callback advances after each success.
 */
package com.jalrirex.main.ui.act;

class FansLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
	final FansListActivity fansActivity;

	FansLoadMoreListener(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void loadMore() {
		fansActivity.loadFans();
	}
}
