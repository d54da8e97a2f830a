/*
 * Runnable wrapping refreshLayout.autoRefresh(true) so that the refresh can be posted or
 * scheduled.
 */
package com.jalrirex.main.ui.act;

//处理刷新
class UserFavRefreshTask implements Runnable {
	final UserFavActivity userFavActivity;

	UserFavRefreshTask(UserFavActivity userFavActivity) {
		this.userFavActivity = userFavActivity;
	}

	@Override
	public void run() {
		userFavActivity.refreshLayout.autoRefresh(true);
	}
}
