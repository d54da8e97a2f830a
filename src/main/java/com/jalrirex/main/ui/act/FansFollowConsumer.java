/*
 * Applies follow events to FansHomeActivity. When the event's user is the profile shown, its
 * follow status and fan count are copied into userStatus and rebound. When the shown profile
 * belongs to the logged-in user, the profile info is reloaded instead.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.util.UserSession;

import io.reactivex.functions.Consumer;

class FansFollowConsumer implements Consumer<EventFansFollow> {
    final FansHomeActivity activity;
    FansFollowConsumer(FansHomeActivity fansHomeActivity) {
        this.activity=fansHomeActivity;
    }
    @Override
    public void accept(EventFansFollow eventFansFollow) throws Exception {
        if (eventFansFollow.getUserId().equals(activity.userStatus.getUserid()))
        {
            activity.userStatus.setFollow_status(eventFansFollow.getFollow_status());
            activity.userStatus.setFans_count(eventFansFollow.getFans_count());
            activity.bindUserStatus(activity.userStatus);
        }

        // This is checked separately from the match above, so on the logged-in user's own page
        // every follow event leads to loadUserInfo.
        if (activity.userStatus.getUserid().equals(UserSession.getUserId()))
        {
            activity.loadUserInfo();
        }
    }
}
