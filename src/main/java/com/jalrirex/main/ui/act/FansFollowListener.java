package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.main.adapter.UserFollowAdapter;

/**
 * Sends every follow-button tap in the fans list to FansListActivity.onFollowClick, which
 * follows or unfollows by the row's state.
 */
class FansFollowListener implements UserFollowAdapter.OnFollowClickListener {
	final FansListActivity fansActivity;

	FansFollowListener(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void onFollowClick(UserFollowStatus status) {
		fansActivity.onFollowClick(status);
	}
}
