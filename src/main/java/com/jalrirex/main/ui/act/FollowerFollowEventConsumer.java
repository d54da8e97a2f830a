/*
 * Applies follow-status events to the loaded follower list in place. For the first entry whose
 * user id matches, it copies the event's follow status and fan count and notifies the adapter. A
 * follow event for a user not in the list instead resets page to 1 and reloads through
 * FollowerListActivity.loadFollowers.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

/**
 * 关注对象的局部刷新监听
 */
class FollowerFollowEventConsumer implements Consumer<EventFansFollow> {

    final FollowerListActivity followerActivity;

    FollowerFollowEventConsumer(FollowerListActivity fa) {
        followerActivity = fa;
    }

    @Override
    public void accept(EventFansFollow event) throws Exception {
        // With no followers loaded, a follow reloads the list from page 1 and other events are
        // ignored.
        if (!ObjectUtils.isNotEmpty(followerActivity.followers)) {
            if (event.isFollow()) {
                followerActivity.page = 1;
                followerActivity.loadFollowers();
            }
            return;
        }
        // Matching stops at the first entry with the same user id; an unfollow event with no match
        // changes nothing.
        boolean exist = false;
        for (UserFollowStatus status : followerActivity.followers) {
            if (event.getUserId().equals(status.getUserid())) {
                status.setFollow_status(event.getFollow_status());
                status.setFans_count(event.getFans_count());
                followerActivity.adapter.notifyDataSetChanged();
                exist = true;
                break;
            }
        }
        if (!exist && event.isFollow()) {
            followerActivity.page = 1;
            followerActivity.loadFollowers();
        }
    }

}
