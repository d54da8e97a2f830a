/*
 * When run, starts the automatic pull-to-refresh of the ZhuanTiViewNew refresh layout.
 */
package com.jalrirex.category.view;

class RefreshRunnable implements Runnable {
	final ZhuanTiViewNew view;

	RefreshRunnable(ZhuanTiViewNew view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshLayout.autoRefresh(true);
	}
}
