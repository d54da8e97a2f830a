/*
 * Passes each follow or unfollow event for an official account to every SysListView among a
 * SysMenuView's pages, so each list can update its follow flags. An empty page list is ignored.
 */
package com.jalrirex.sys.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.OfficialFollowEvent;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

class OfficialFollowEventConsumer implements Consumer<OfficialFollowEvent> {
    final SysMenuView menuView;

    OfficialFollowEventConsumer(SysMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void accept(OfficialFollowEvent event) throws Exception {
        if (!ObjectUtils.isNotEmpty(this.menuView.pages)) {
            return;
        }

        Iterator it = this.menuView.pages.iterator();

        while(it.hasNext()) {
            // Each element is cast to View, so pages must hold only views.
            View view = (View)it.next();
            if (view instanceof SysListView) {
                ((SysListView)view).onFollowEvent(event);
            }
        }

    }
}
