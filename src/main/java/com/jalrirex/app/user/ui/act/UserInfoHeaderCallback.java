/*
 * Header callback for the user info screen: the left button finishes the activity directly, and
 * the right button is ignored.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class UserInfoHeaderCallback implements HeaderView.ClickCallback {
    final UserInfoActivity activity;
    UserInfoHeaderCallback(UserInfoActivity activity) {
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
