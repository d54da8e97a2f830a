/*
 * Header click handler for BigGridVideoActivity: a left click finishes the activity, and a right
 * click has no effect.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class BigGridVideoHeaderListener implements HeaderView.ClickCallback {

   final BigGridVideoActivity activity;

   BigGridVideoHeaderListener(BigGridVideoActivity activity) {
      this.activity = activity;
   }

   @Override public void onLeftClick() {
      activity.finish();
   }

   @Override public void onRightClick() {

   }
}
