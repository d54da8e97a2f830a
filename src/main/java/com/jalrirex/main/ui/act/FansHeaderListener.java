/*
 * Header callbacks for the fans list: the left button closes FansListActivity and the right button
 * does nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FansHeaderListener implements HeaderView.ClickCallback {
    final FansListActivity fansActivity;

    FansHeaderListener(FansListActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        fansActivity.closeActivity();
    }
}
