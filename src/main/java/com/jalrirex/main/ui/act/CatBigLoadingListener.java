/*
 * Reload button handler for CatBigActivity: it shows the loading state first, then asks the
 * activity to request the topic again.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class CatBigLoadingListener implements LoadingView.ReloadListener {

   final CatBigActivity activity;

   CatBigLoadingListener(CatBigActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReload() {
      activity.loadingView.showLoading();
      activity.requestTopic();
   }
}
