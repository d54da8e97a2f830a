/*
 * Header callbacks for the password screen: the left button closes the activity and the right
 * button has no action.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class UserModifyPwdHeaderListener implements HeaderView.ClickCallback {

    final UserModifyPwdActivity activity;
    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // nothing to do
    }

    UserModifyPwdHeaderListener(UserModifyPwdActivity activity) {
        this.activity = activity;
    }
}
