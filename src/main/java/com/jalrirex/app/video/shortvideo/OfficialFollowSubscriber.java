/*
 * On each OfficialFollowEvent, flips the follow state of the activity's current holder by passing
 * the opposite of isSubscribed, together with currentContent, to setFollowState.
 */
package com.jalrirex.app.video.shortvideo;

import com.jalrirex.app.common.model.OfficialFollowEvent;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

class OfficialFollowSubscriber implements Consumer<OfficialFollowEvent> {
    private final VideoBigListActivity activity;

    OfficialFollowSubscriber(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(OfficialFollowEvent officialFollowEvent) throws Exception {
        ShortVideoHolder vh = activity.currentViewHolder();
        // With no current holder the event is dropped.
        if (ObjectUtils.isNotEmpty(vh)) {
            boolean isSub = vh.isSubscribed();
            activity.setFollowState(vh, activity.currentContent, !isSub);
        }
    }
}
