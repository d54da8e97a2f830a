/*
 * Sets ActionActivity's header title from the title a fragment reports after loading, but only
 * when that title is non-empty and the activity has no pageName of its own.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.action.ui.fragment.ActivityFragment;

import core.util.base.ObjectUtils;

class ActionTitleListener implements ActivityFragment.OnDataLoadedListener {

   final ActionActivity activity;

   ActionTitleListener(ActionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDataLoaded(String title) {
      if(ObjectUtils.isNotEmpty(title) && !ObjectUtils.isNotEmpty(activity.pageName)) {
         activity.headerView.setTitle(title);
      }
   }
}
