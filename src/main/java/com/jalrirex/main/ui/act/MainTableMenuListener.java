/*
 * Handles taps on MainActivity's bottom menu. It turns the menu index into a page index, then
 * branches on the item's jump switch_type. Tapping a tab that is not current switches the pager to
 * it without animation. Tapping the current tab usually asks that tab's fragment to refresh. Each
 * refreshing branch casts the fragment at that page to the type its switch_type is expected to
 * host, so the fragment list and the menu types must agree. Items with no jump, an empty
 * switch_type or an unknown type do nothing.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.main.ui.fragment.AccountPageFragment;
import com.jalrirex.main.ui.fragment.ActivityLivePageFragment;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.main.ui.fragment.MediaCollectionFragment;
import com.jalrirex.main.ui.fragment.NewsCluesPageFragment;
import com.jalrirex.main.ui.fragment.ReadilyShotPageFragment;
import com.jalrirex.main.ui.fragment.ServicePageFragment;
import com.jalrirex.main.ui.fragment.StaggeredVideoPageFragment;
import com.jalrirex.main.ui.fragment.TipsterPageFragment;
import com.jalrirex.main.ui.fragment.WebFragment;
import com.jalrirex.main.ui.view.MainTableMenuView2;

import core.util.base.ObjectUtils;

class MainTableMenuListener implements MainTableMenuView2.ItemClickListener {

   final MainActivity activity;

   MainTableMenuListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onItemClick(Block.MenusEntity model, int position) {
      // The tapped menu index becomes its page index; they differ after a menu that has no page.
      position = activity.pageMenus.indexOf(position);
      JumpModel jumpModel = model.getJump();
      if(ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())) {
         String switchType = jumpModel.getSwitch_type();
         if("home".equals(switchType)) {
            // Example: with the home tab at page 0 and page 0 shown, a tap refreshes the current
            // view; the same tap while page 2 is shown only switches, with no refresh.
            if(activity.viewPager.getCurrentItem() == position) {
               //假如当前正处在首页，就刷新
               HomePageFragment fragment = (HomePageFragment) activity.mFragments.get(position);
               fragment.refreshCurrentView();
            } else {
               // Passing false turns off the scroll animation, so the pager jumps straight to the
               // page; every branch switches this way.
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("live_list".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() != position) {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("video_home".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() != position) {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("activity_live_list".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               ActivityLivePageFragment fragment = (ActivityLivePageFragment) activity.mFragments.get(position);
               fragment.refreshCurrentPage();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("report".equals(switchType)) {
            // report expects a TipsterPageFragment, while report_list below expects a
            // NewsCluesPageFragment; each refreshes through its own method.
            if(activity.viewPager.getCurrentItem() == position) {
               TipsterPageFragment fragment =
                  (TipsterPageFragment) activity.mFragments.get(position);
               fragment.reloadCurrent();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("report_list".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               NewsCluesPageFragment fragment = (NewsCluesPageFragment) activity.mFragments.get(position);
               fragment.refreshContent();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("service".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               ServicePageFragment fragment =
                  (ServicePageFragment) activity.mFragments.get(position);
               fragment.onLoadComplete();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("cms_county".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() != position) {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("my".equals(switchType)) {
            activity.viewPager.setCurrentItem(position, false);
         } else if("sys_menu_children".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               ServicePageFragment fragment =
                  (ServicePageFragment) activity.mFragments.get(position);
               fragment.onLoadComplete();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("shot_center".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               ReadilyShotPageFragment fragment = (ReadilyShotPageFragment) activity.mFragments.get(position);
               fragment.refreshShot();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("url".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               WebFragment webFragment = (WebFragment) activity.mFragments.get(position);
               webFragment.refreshWeb();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("sys_tab_menu".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               AccountPageFragment fragment = (AccountPageFragment) activity.mFragments
                  .get(position);
               fragment.refreshMenu();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         } else if("rmt_waterfall".equals(switchType) || "waterfall".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               StaggeredVideoPageFragment fragment =
                  (StaggeredVideoPageFragment) activity.mFragments.get(position);
               fragment.refreshList();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         }else if("full_media".equals(switchType)) {
            if(activity.viewPager.getCurrentItem() == position) {
               MediaCollectionFragment collectionFragment = (MediaCollectionFragment) activity.mFragments
                  .get(position);
               collectionFragment.refresh();
            } else {
               activity.viewPager.setCurrentItem(position, false);
            }
         }
      }
   }
}
