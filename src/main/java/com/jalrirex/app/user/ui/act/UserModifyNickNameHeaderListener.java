/*
 * Header callbacks for the nickname screen: the right button hands off to submitModify and the
 * left button closes the activity.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class UserModifyNickNameHeaderListener implements HeaderView.ClickCallback {

    final UserModifyNickNameActivity activity;
    @Override
    public void onRightClick() {
        activity.submitModify();
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    UserModifyNickNameHeaderListener(UserModifyNickNameActivity activity) {
        this.activity = activity;
    }
}
