/*
 * Applies a follow or unfollow event to SysMenuListActivity's list. Each status entry with the
 * event's official id and a status bean gets the new follow flag, and its fan count moves up by
 * one for a follow or down by one for an unfollow. The adapter is then refreshed.
 */
package com.jalrirex.sys.ui.act;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.OfficialFollowEvent;

import io.reactivex.functions.Consumer;

class OfficialFollowConsumer implements Consumer<OfficialFollowEvent> {
    final SysMenuListActivity activity;

    OfficialFollowConsumer(SysMenuListActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void accept(OfficialFollowEvent event) throws Exception {
        // A null event, an empty id or an empty list ends without any change.
        if (ObjectUtils.isNotEmpty(event) && ObjectUtils.isNotEmpty(event.getId()) && ObjectUtils.isNotEmpty(this.activity.statusList)) {
            for (MenusEntityOfficialStatus status : this.activity.statusList) {
                if (ObjectUtils.isNotEmpty(status.getOfficialStatusBean()) && event.getId().equals(status.getOfficialID())) {
                    status.getOfficialStatusBean().setFollow(event.isFollow());
                    status.getOfficialStatusBean().addFans(event.isFollow() ? 1 : -1);
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
