package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Header actions for the big grid video screen: back closes it and the right button is unused.
 */
class BigGridVideoHeaderListener implements HeaderView.HeaderActionListener {

   final BigGridVideoActivity activity;

   BigGridVideoHeaderListener(BigGridVideoActivity activity) {
      this.activity = activity;
   }

   @Override public void onBack() {
      activity.finish();
   }

   @Override public void onRightClick() {

   }
}
