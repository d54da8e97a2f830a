/*
 * Reacts to MainActivity's pager landing on a page. It syncs the bottom menu through pageMenus and
 * sets window brightness: 0f for the home page with recommend selected, 1f otherwise. It then
 * refreshes the fragment and sends a page-view event and a button-click analytics event, both
 * named after that page's bottom_nav menu entry. The analytics part sits in a try/catch, so its
 * failures never stop the page switch.
 */
package com.jalrirex.main.ui.act;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.main.ui.fragment.HomePageFragment;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.ViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

   final MainActivity activity;

   MainPageChangeListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override public void onPageSelected(int position) {
      // pageMenus maps a page index to its menu index, the reverse of the indexOf lookup in
      // MainTableMenuListener.
      activity.tableMenu.setItemSelect(activity.pageMenus.get(position));
      if(ObjectUtils.isNotEmpty(activity.mFragments) && position >= 0 && position < activity.mFragments.size()) {
         Fragment fragment = activity.mFragments.get(position);
         if(fragment instanceof HomePageFragment) {
            HomePageFragment homePage = (HomePageFragment) fragment;
            if(homePage.isRecommendSelected()) {
               activity.setWindowBrightness(0f);
            } else {
               activity.setWindowBrightness(1f);
            }
         } else {
            activity.setWindowBrightness(1f);
         }
      }

      Fragment current = activity.mFragments.get(position);
      // refreshFragment runs outside the try, so a failure in the analytics code below never skips
      // it.
      activity.refreshFragment(position);
      try{
         //埋点
         List<Block.MenusEntity> menuData = new ArrayList<>();
         SystemInfo info = SystemInfoHelper.readSavedInfo();
         if(ObjectUtils.isNotEmpty(info) && ObjectUtils.isNotEmpty(info.getBlocks())) {
            // The flag is set as soon as saved system info has blocks, even if no bottom_nav block
            // is found.
            activity.dataInitialized = true;
            for(Block block : info.getBlocks()) {
               // If several bottom_nav blocks have menus, the last one wins, because each match
               // clears the list first.
               if("bottom_nav".equals(block.getType()) && ObjectUtils.isNotEmpty(block.getMenus())) {
                  menuData.clear();
                  menuData.addAll(block.getMenus());
               }
            }
         }
         ViewEventBean viewEventBean = new ViewEventBean();
         // The page's own menu index picks the name. A short or empty menu list throws, the
         // catch logs it, and no event is sent.
         viewEventBean.setPage_title(menuData.get(activity.pageMenus.get(position)).getName());
         viewEventBean.setIs_push("0");
         viewEventBean.setCurrent_page(current.getClass().getSimpleName());
         viewEventBean.setReferrer_page("");
         viewEventBean.setDuration("0");
         viewEventBean.setSegmentation("");
         MATool.getInstance().sendView(viewEventBean, 1);
         BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
         btnClickEventBean.setBtn_id(" ");
         btnClickEventBean.setLabel(menuData.get(activity.pageMenus.get(position)).getName());
         // The click event names the activity's context class, while the view event above names
         // the fragment's class.
         btnClickEventBean.setCurrent_page(activity.mContext.getClass().getSimpleName());
         btnClickEventBean.setSegmentation("");
         MATool.getInstance().sendBtnClick(activity.mContext, activity.pageName, btnClickEventBean, 1);
      }catch(Exception e) {
         e.printStackTrace();
      }
   }

   @Override public void onPageScrollStateChanged(int state) {

   }
}
