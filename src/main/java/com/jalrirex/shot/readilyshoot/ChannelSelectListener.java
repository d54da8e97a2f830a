/*
 * Forwards the follow button on a channel row to MyFollowChannelListView.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ChannelFollowAdapter;

class ChannelSelectListener implements ChannelFollowAdapter.ChannelSelectListener {

    final MyFollowChannelListView view;

    ChannelSelectListener(MyFollowChannelListView view) {
        this.view = view;
    }

    @Override
    public void onChannelSelected(ReadilyShootTypeBean bean) {
        // toggleFollow chooses between follow and unfollow from the bean's current state.
        view.toggleFollow(bean);
    }
}
