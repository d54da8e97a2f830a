/*
 * Passes each message event to every SysListView in the home fragment's page views as a login
 * event; page views of other types are skipped.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.sys.ui.view.SysListView;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

/**
 * 描述：首页-消息事件消费者
 *
 */
class HomeMessageConsumer implements Consumer<MessageEvent> {
    private final HomePageFragment fragment;

    HomeMessageConsumer(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(MessageEvent messageEvent) throws Exception {
        // When there are no page views, the event is dropped with no effect.
        if (ObjectUtils.isNotEmpty(fragment.pageViews)) {
            for (View pageView : fragment.pageViews) {
                if (pageView instanceof SysListView) {
                    ((SysListView) pageView).onLoginEvent(messageEvent);
                }
            }
        }
    }
}
