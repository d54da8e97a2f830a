/*
 * Header callback for VestManageActivity. The left button finishes the activity, and the right
 * button is left with no action.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class VestHeaderListener implements HeaderView.ClickCallback {
    final VestManageActivity activity;

    VestHeaderListener(VestManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
