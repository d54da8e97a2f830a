/*
 * On logout, walks every fragment held by MainActivity and refreshes two kinds: HomePageFragment
 * refreshes its header, and MinePageFragment refreshes its view. Other fragments are left alone.
 */
package com.jalrirex.main.ui.act;

import android.support.v4.app.Fragment;

import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.MinePageFragment;

class MainFragmentRefreshListener implements BaseFragmentActivity.LogoutCallback {

   final MainActivity activity;

   MainFragmentRefreshListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLogout() {
      for(Fragment fragment : activity.mFragments) {
         if(fragment instanceof HomePageFragment) {
            HomePageFragment homePage = (HomePageFragment) fragment;
            homePage.refreshHeader();
         }else if(fragment instanceof MinePageFragment) {
            MinePageFragment minePage = (MinePageFragment) fragment;
            minePage.refreshView();
         }
      }
   }
}
