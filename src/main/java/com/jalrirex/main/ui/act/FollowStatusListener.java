/*
 * Passes a follow-button tap from the adapter to the static
 * FollowerListActivity.dispatchFollowClick, together with the owning activity.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.main.adapter.UserFollowAdapter;

class FollowStatusListener implements UserFollowAdapter.OnFollowClickListener {
    final FollowerListActivity activity;

    FollowStatusListener(FollowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowClick(UserFollowStatus item) {
        FollowerListActivity.dispatchFollowClick(activity, item);
    }
}
