/*
 * Adjusts MyFollowActivity's right header button after the official follow list finishes loading.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.main.ui.view.MyOfficialFollowView;

class MyFollowOfficialListener implements MyOfficialFollowView.OnLoadOverListener {

   final MyFollowActivity activity;

   MyFollowOfficialListener(MyFollowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadOver(boolean isSuccess, boolean hasData) {
      // On success the button is shown, isLoaded is set, and hasData goes to updateRightButton.
      if(isSuccess) {
         activity.isLoaded = true;
         activity.headerView.setRightVisibility(true);
         activity.updateRightButton(hasData);
      } else {
         activity.headerView.setRightName("编辑");
         // After a failure the button is hidden only when the user is not editing and no earlier
         // load succeeded, so a later failed refresh keeps the button.
         if(!activity.isEditing && !activity.isLoaded) {
            activity.headerView.setRightVisibility(false);
         }
      }
   }
}
