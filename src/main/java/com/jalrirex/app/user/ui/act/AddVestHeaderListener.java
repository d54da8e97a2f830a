/*
 * Header bar actions for AddVestActivity: the left button finishes the activity and the right
 * button calls submitVest.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AddVestHeaderListener implements HeaderView.ClickCallback {

    final AddVestActivity activity;

    AddVestHeaderListener(AddVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        activity.submitVest();
    }

}
