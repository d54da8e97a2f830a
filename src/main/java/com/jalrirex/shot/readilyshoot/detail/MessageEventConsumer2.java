/*
 * Closes the shot detail comment view for each MessageEvent received, without reading the event's
 * contents.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

/**
 * 功能描述：消息事件消费者
 */
class MessageEventConsumer2 implements Consumer<MessageEvent> {

    private final ShotDetailActivity activity;

    MessageEventConsumer2(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageEvent event) throws Exception {
        activity.closeComment();
    }
}
