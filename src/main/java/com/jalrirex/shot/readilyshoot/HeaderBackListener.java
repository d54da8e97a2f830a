/*
 * Header click handler for ReadilyshootHomeAct: the left button finishes the activity, and the
 * right button does nothing.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * HeaderView 点击回调
 */
class HeaderBackListener implements HeaderView.ClickCallback {
    private final ReadilyshootHomeAct activity;

    HeaderBackListener(ReadilyshootHomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
