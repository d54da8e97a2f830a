/*
 * Forwards each login message to every page of a SysMenuView that is a SysListView and skips other
 * page views. Nothing happens when the page list is empty.
 */
package com.jalrirex.sys.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.MessageEvent;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

class MessageEventConsumer implements Consumer<MessageEvent> {
    final SysMenuView menuView;

    MessageEventConsumer(SysMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void accept(MessageEvent event) throws Exception {
        if (!ObjectUtils.isNotEmpty(this.menuView.pages)) {
            return;
        }

        // This is a raw iterator, so each element is cast to View; pages must hold only views.
        Iterator it = this.menuView.pages.iterator();

        while(it.hasNext()) {
            View view = (View)it.next();
            if (view instanceof SysListView) {
                ((SysListView)view).onLoginEvent(event);
            }
        }
    }
}
