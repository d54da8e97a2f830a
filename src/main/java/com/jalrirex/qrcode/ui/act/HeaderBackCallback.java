/*
 * The header's left button closes the result screen through closeActivity; the right button does
 * nothing.
 */
package com.jalrirex.qrcode.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class HeaderBackCallback implements HeaderView.ClickCallback{

    final QrResultActivity activity;


    HeaderBackCallback(QrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {

    }
}
