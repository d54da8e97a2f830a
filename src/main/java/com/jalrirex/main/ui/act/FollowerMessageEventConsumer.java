package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

/**
 * 消息更新时刷新列表
 */
class FollowerMessageEventConsumer implements Consumer<MessageEvent> {

    final FollowerListActivity followerActivity;

    FollowerMessageEventConsumer(FollowerListActivity fa) {
        followerActivity = fa;
    }

    @Override
    public void accept(MessageEvent event) throws Exception {
        // Every MessageEvent, whatever its content, triggers ptrLayout.autoRefresh() on the list.
        followerActivity.ptrLayout.autoRefresh();
    }

}
