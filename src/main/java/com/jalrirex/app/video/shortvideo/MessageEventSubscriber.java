/*
 * On every MessageEvent received, asks the activity to play the first visible video; the event's
 * own contents are never read.
 */
package com.jalrirex.app.video.shortvideo;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

class MessageEventSubscriber implements Consumer<MessageEvent> {
    private final VideoBigListActivity activity;

    MessageEventSubscriber(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(MessageEvent messageEvent) throws Exception {
        activity.playFirstVisible();
    }
}
