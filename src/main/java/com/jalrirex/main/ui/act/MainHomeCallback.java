/*
 * When the home page reports it is ready, sets MainActivity's window brightness for the current
 * tab, and applies the home page style when the recommend tab is selected.
 */
package com.jalrirex.main.ui.act;

import android.support.v4.app.Fragment;

import core.util.base.ObjectUtils;

import com.jalrirex.main.ui.fragment.HomePageFragment;

class MainHomeCallback implements HomePageFragment.PageReadyCallback {

   final MainActivity activity;

   MainHomeCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(Object response) {
      int position = activity.viewPager.getCurrentItem();
      // An empty fragment list or an out-of-range pager index does nothing, so the brightness
      // stays as it was.
      if(ObjectUtils.isNotEmpty(activity.mFragments) && position >= 0 && position < activity.mFragments.size()) {
         Fragment fragment = activity.mFragments.get(position);
         if(fragment instanceof HomePageFragment) {
            HomePageFragment homePage = (HomePageFragment) fragment;
            if(homePage.isRecommendSelected()) {
               // The style is applied before brightness drops to 0f; any other page, or the home
               // page without recommend selected, gets 1f.
               activity.applyHomePageStyle();
               activity.setWindowBrightness(0f);
            } else {
               activity.setWindowBrightness(1f);
            }
         } else {
            activity.setWindowBrightness(1f);
         }
      }
   }
}
