/*
 * Pull-to-refresh handler whose check always refuses to start a refresh, so attaching it blocks
 * the pull gesture; its onRefreshBegin does nothing.
 */
package com.jalrirex.tipster.view;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * 下拉刷新是否拦截
 */
class EmptyRefreshListener implements PtrHandler {
    final TipsterListView listView;

    EmptyRefreshListener(TipsterListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
