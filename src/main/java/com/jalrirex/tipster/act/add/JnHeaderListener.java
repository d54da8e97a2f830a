/*
 * Passes both of HeaderView's click callbacks to the activity's closeActivity, so the header does
 * nothing except leave the page.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 头部点击监听器
 * 左右两侧点击时都关闭页面
 */
class JnHeaderListener implements HeaderView.ClickCallback {

    final JnAddTipsterActivity activity;

    JnHeaderListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    /**
     * Either header action closes the page.
     */
    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {
        activity.closeActivity();
    }
}
