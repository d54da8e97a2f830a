/*
 * Starting a pull-to-refresh on GroupGridView calls its loadData; PtrDefaultHandler decides
 * whether a pull may start.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull-to-refresh on the department grid reloads its menus.
 */
class GroupGridPtrHandler extends PtrDefaultHandler {
    final GroupGridView owner;

    GroupGridPtrHandler(GroupGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadData();
    }
}
