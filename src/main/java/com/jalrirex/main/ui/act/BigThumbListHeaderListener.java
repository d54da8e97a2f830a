/*
 * Header click handler for BigThumbListActivity: a left click finishes the activity, and a right
 * click has no effect.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class BigThumbListHeaderListener implements HeaderView.ClickCallback {

   final BigThumbListActivity activity;

   BigThumbListHeaderListener(BigThumbListActivity activity) {
      this.activity = activity;
   }

   @Override public void onLeftClick() {
      activity.finish();
   }

   @Override public void onRightClick() {

   }
}
