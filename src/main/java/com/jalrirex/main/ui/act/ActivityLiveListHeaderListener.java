/*
 * Header click handler for ActivityLiveListActivity: a left click finishes the activity, and a
 * right click is ignored.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class ActivityLiveListHeaderListener implements HeaderView.ClickCallback {

   final ActivityLiveListActivity activity;

   ActivityLiveListHeaderListener(ActivityLiveListActivity activity) {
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
