/*
 * Header click handler for ActionActivity: a left click finishes the activity, and a right click
 * does nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class ActionHeaderListener implements HeaderView.ClickCallback {

   final ActionActivity activity;

   ActionHeaderListener(ActionActivity activity) {
      this.activity = activity;
   }

   @Override public void onLeftClick() {
      activity.finish();
   }

   @Override public void onRightClick() {

   }
}
