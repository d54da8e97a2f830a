/*
 * On logout, MinePageActivity's mine page fragment refreshes its view.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.base.BaseFragmentActivity;

class MinePageRefreshListener implements BaseFragmentActivity.LogoutCallback {

   final MinePageActivity activity;

   MinePageRefreshListener(MinePageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLogout() {
      activity.minePageFragment.refreshView();
   }
}
