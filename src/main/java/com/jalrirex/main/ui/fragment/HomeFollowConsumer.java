/*
 * Forwards each follow event to every SysListView among the home fragment's page views. Views of
 * other types are skipped, and nothing happens when pageViews is empty.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;

import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.sys.ui.view.SysListView;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

/**
 * 描述：首页-关注事件消费者
 *
 */
class HomeFollowConsumer implements Consumer<OfficialFollowEvent> {
    private final HomePageFragment fragment;

    HomeFollowConsumer(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(OfficialFollowEvent followEvent) throws Exception {
        // When there are no page views yet, the event is dropped with no effect.
        if (ObjectUtils.isNotEmpty(fragment.pageViews)) {
            for (View pageView : fragment.pageViews) {
                if (pageView instanceof SysListView) {
                    ((SysListView) pageView).onFollowEvent(followEvent);
                }
            }
        }
    }
}
