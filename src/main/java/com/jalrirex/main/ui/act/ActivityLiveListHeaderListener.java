package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * Header actions for the live list: back closes the activity and the right button is unused.
 */
class ActivityLiveListHeaderListener implements HeaderView.HeaderActionListener {

   final ActivityLiveListActivity activity;

   ActivityLiveListHeaderListener(ActivityLiveListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onBack() {
      activity.finish();
   }

   @Override
   public void onRightClick() {

   }
}
