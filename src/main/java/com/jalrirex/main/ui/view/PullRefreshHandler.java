/*
 * Connects the pull-to-refresh frame to BlockGridView: each pull reloads the menus, and the
 * default handler decides when a pull may start.
 */
package com.jalrirex.main.ui.view;

import com.chanven.lib.cptr.PtrFrameLayout;

class PullRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final BlockGridView owner;

    PullRefreshHandler(BlockGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadMenus();
    }
}
