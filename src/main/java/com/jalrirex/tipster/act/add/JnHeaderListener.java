package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 头部点击监听器
 * 左侧点击时关闭页面
 */
class JnHeaderListener implements HeaderView.ClickCallback {

    final JnAddTipsterActivity activity;

    JnHeaderListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    /**
     * The left header action closes the page. The right action has no effect.
     */
    @Override
    public void onLeftClick() {
        activity.closeActivity();
    }

    @Override
    public void onRightClick() {
    }
}
