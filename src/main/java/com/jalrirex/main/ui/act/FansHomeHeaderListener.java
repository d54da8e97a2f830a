/*
 * Header click handler for FansHomeActivity: a left click goes through closeActivity instead of
 * finish, and a right click is ignored.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FansHomeHeaderListener implements HeaderView.ClickCallback {

   final FansHomeActivity activity;

   FansHomeHeaderListener(FansHomeActivity activity) {
      this.activity = activity;
   }

   @Override public void onLeftClick() {
      activity.closeActivity();
   }

   @Override public void onRightClick() {

   }
}
