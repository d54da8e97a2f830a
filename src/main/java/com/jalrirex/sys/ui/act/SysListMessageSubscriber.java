/*
 * Forwards each login MessageEvent from an RxJava stream to the activity's list view through
 * onLoginEvent. When isNotEmpty reports the list view as empty, the event is dropped and not kept
 * for later.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListMessageSubscriber implements Consumer<MessageEvent> {
    final SysListActivity activity;

    SysListMessageSubscriber(SysListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageEvent messageEvent) throws Exception {
        //登录事件
        if(!isNotEmpty(activity.listView)) return;
        activity.listView.onLoginEvent(messageEvent);
    }
}
