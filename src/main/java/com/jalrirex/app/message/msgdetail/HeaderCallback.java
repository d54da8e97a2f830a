/*
 * Handles header clicks on the message detail screen: the left button finishes the
 * MsgDetailActivity it was given, and the right button does nothing.
 */
package com.jalrirex.app.message.msgdetail;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderCallback implements HeaderView.ClickCallback {

    final MsgDetailActivity activity;

    HeaderCallback(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        //返回
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
