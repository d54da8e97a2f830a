/*
 * RxBus consumer that rechecks the header's follow state when a follow event names the publisher
 * of the shown post.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.model.EventFansFollow;

import io.reactivex.functions.Consumer;

class FansFollowEventConsumer implements Consumer<EventFansFollow> {
    final DetailShotHeadView view;

    FansFollowEventConsumer(DetailShotHeadView view){
        this.view=view;
    }
    @Override
    public void accept(EventFansFollow eventFansFollow) throws Exception {
        // The event's user id is compared with the publisher of the post set by setData. Events
        // about other users are ignored.
        if (eventFansFollow.getUserId().equals(view.article.getUserid())) {
            view. refreshFollowState();
        }
    }
}
