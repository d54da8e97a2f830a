/*
 * Header callback for UserAwardActivity: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 头部点击回调
 */

class HeaderClickListener implements HeaderView.ClickCallback {

    final UserAwardActivity activity;

    HeaderClickListener(UserAwardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
