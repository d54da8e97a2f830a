/*
 * Forwards each official-account follow event from an RxJava stream to the activity's list view
 * through onOfficialFollowEvent. When isNotEmpty reports the list view as empty, the event is
 * dropped and not kept for later.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.model.OfficialFollowEvent;

import io.reactivex.functions.Consumer;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListOfficialFollowSubscriber implements Consumer<OfficialFollowEvent> {
    final SysListActivity activity;

    SysListOfficialFollowSubscriber(SysListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(OfficialFollowEvent messageEvent) throws Exception {
        //官号关注事件
        if (!isNotEmpty(activity.listView)) return;
        activity.listView.onOfficialFollowEvent(messageEvent);
    }
}
