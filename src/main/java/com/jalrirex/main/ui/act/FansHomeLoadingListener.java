/*
 * Reload handler for FansHomeActivity: it shows loading, reloads the user info, and tells the
 * shoot view to reload as well.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.LoadingView;

class FansHomeLoadingListener implements LoadingView.ReloadListener {

   final FansHomeActivity activity;

   FansHomeLoadingListener(FansHomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReload() {
      activity.loadingView.showLoading();
      activity.loadUserInfo();
      activity.shootView.onReload();
   }
}
