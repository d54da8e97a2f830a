/*
 * Opens AuthenticationPhoneActivity with the isChange extra set to true when an item is clicked
 * with data. Plain clicks and long clicks do nothing, and the position and data values are
 * ignored.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Intent;

import com.jalrirex.app.common.ui.popup.PositionCallback;

class ChangePhoneClickListener implements PositionCallback {

    final UserInfoActivity activity;

    ChangePhoneClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickWithData(float xPos, float yPos, Object obj) {
        Intent it = new Intent(this.activity.context, AuthenticationPhoneActivity.class);
        it.putExtra("isChange", true);
        this.activity.context.startActivity(it);
    }

    @Override
    public void onItemLongClick(float x, float y) {
    }

    @Override
    public void onItemClick(float x, float y) {
    }
}
