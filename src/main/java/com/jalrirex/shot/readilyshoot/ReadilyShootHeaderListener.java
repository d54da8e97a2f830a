/*
 * Sends the header's left-button tap to MyReadliyshootAct.closeActivity; taps on the right button
 * are ignored.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 头部视图动作监听器
 */
class ReadilyShootHeaderListener implements HeaderView.ClickCallback {

    private final MyReadliyshootAct readilyShootAct;

    ReadilyShootHeaderListener(MyReadliyshootAct readilyShootAct) {
        this.readilyShootAct = readilyShootAct;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        readilyShootAct.closeActivity();
    }
}
