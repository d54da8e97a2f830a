/*
 * Pull-to-refresh handler for the live page that always refuses, so a pull never starts a refresh,
 * and onRefreshBegin does nothing.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * 用于判断是否可以下拉刷新
 */
class ZBPtrHandler implements PtrHandler {

    final VideoZBActivity activity;

    ZBPtrHandler(VideoZBActivity videoZBActivity) {
        this.activity = videoZBActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
