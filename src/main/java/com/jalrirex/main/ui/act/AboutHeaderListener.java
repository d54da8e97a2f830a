/*
 * Handles the about screen header: a left tap finishes the owning AboutActivity, and a right tap
 * does nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 关于页头部操作监听
 */
class AboutHeaderListener implements HeaderView.ClickCallback {

    final AboutActivity aboutActivity;

    AboutHeaderListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        aboutActivity.finish();
    }

}
