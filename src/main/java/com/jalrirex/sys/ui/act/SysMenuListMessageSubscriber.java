/*
 * Reacts to login changes on the menu list. A login value of 1 refetches follow statuses for the
 * whole statusList. Any other value clears the follow flag on each entry that has a status bean,
 * then redraws the list.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.MessageEvent;

import core.util.base.ObjectUtils;

import io.reactivex.functions.Consumer;

class SysMenuListMessageSubscriber implements Consumer<MessageEvent> {
    final SysMenuListActivity activity;

    SysMenuListMessageSubscriber(SysMenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageEvent messageEvent) throws Exception {
        // Nothing happens for an empty event or while statusList has no entries.
        if(ObjectUtils.isNotEmpty(messageEvent) && ObjectUtils.isNotEmpty(activity.statusList)){
            if(messageEvent.getLogin() == 1){
                activity.fetchMenuStatuses(activity.statusList);
            }else {
                for (MenusEntityOfficialStatus status : activity.statusList){
                    if(ObjectUtils.isNotEmpty(status.getOfficialStatusBean())){
                        status.getOfficialStatusBean().setFollow(false);
                    }
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
