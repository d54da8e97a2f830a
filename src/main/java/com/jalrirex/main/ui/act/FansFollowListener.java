package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.main.adapter.UserFollowAdapter;

/**
 * Sends every follow-button tap in the fans list to FansListActivity.unfollowFrom, whatever the
 * row's follow state.
 */
class FansFollowListener implements UserFollowAdapter.OnFollowClickListener {
	final FansListActivity fansActivity;

	FansFollowListener(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void onFollowClick(UserFollowStatus status) {
		FansListActivity.unfollowFrom(fansActivity, status);
	}
}
