/*
 * Header callbacks for favourites: the right button flips edit mode and passes it to the activity
 * and the adapter, and the left button finishes the activity.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FavHeaderListener implements HeaderView.ClickCallback {
    final UserFavActivity favActivity;

    FavHeaderListener(UserFavActivity favActivity) {
        this.favActivity = favActivity;
    }

    @Override public void onRightClick() {
        favActivity.editMode = !favActivity.editMode;
        favActivity.updateEditMode(true);
        favActivity.adapter.setEditMode(favActivity.editMode);
    }

    @Override public void onLeftClick() {
        favActivity.finish();
    }
}
