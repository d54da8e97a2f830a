/*
 * RxBus consumer that, on any MessageEvent, rechecks the header's follow state and fetches its
 * like state again.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

class MessageEventConsumer implements Consumer<MessageEvent> {
    final DetailShotHeadView view;

    MessageEventConsumer(DetailShotHeadView view){
        this.view=view;

    }
    @Override
    public void accept(MessageEvent event) throws Exception {
        view.refreshFollowState();
        view.getIsZan();
    }
}
