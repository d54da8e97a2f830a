/*
 * Reloads FansHomeActivity's user info through loadUserInfo whenever a MessageEvent arrives,
 * without examining the event's contents.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

class MessageEventConsumer2 implements Consumer<MessageEvent> {
    final FansHomeActivity activity;
    MessageEventConsumer2(FansHomeActivity fansHomeActivity) {
        this.activity=fansHomeActivity;
    }
    @Override
    public void accept(MessageEvent messageEvent) throws Exception {
        activity.loadUserInfo();
    }
}
