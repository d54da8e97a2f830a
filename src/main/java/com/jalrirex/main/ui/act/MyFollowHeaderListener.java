/*
 * Header handler for MyFollowActivity: a left click finishes the activity, and a right click
 * toggles the follow view's edit mode.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class MyFollowHeaderListener implements HeaderView.ClickCallback {

   final MyFollowActivity activity;

   MyFollowHeaderListener(MyFollowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRightClick() {
      // The current mode is read from the view and both the view and the button get its inverse,
      // so editing true becomes false in both.
      boolean isEditing = activity.followView.getEditStatus();
      activity.followView.setEditMode(!isEditing);
      activity.updateRightButton(!isEditing);
   }

   @Override
   public void onLeftClick() {
      activity.finish();
   }
}
