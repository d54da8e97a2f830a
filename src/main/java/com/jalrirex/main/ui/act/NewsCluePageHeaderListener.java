/*
 * Header click handler for NewsCluePageActivity: a left click finishes the activity, and a right
 * click has no effect.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class NewsCluePageHeaderListener implements HeaderView.ClickCallback {

   final NewsCluePageActivity activity;

   NewsCluePageHeaderListener(NewsCluePageActivity activity) {
      this.activity = activity;
   }

   @Override public void onLeftClick() {
      activity.finish();
   }

   @Override public void onRightClick() {

   }
}
