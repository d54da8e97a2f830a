/*
 * When the floating ad closes, MainActivity reads its launch extras again.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.main.util.FloatAdManager;

class MainReloadListener implements FloatAdManager.CloseListener {

   final MainActivity activity;

   MainReloadListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClose() {
      activity.readLaunchExtras();
   }
}
