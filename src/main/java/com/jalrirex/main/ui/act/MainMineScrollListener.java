/*
 * Marks the mine page's bottom-menu item as selected while the mine page has a positive scroll
 * offset, and clears it otherwise.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.main.ui.fragment.MinePageFragment;

/**
 * 我的页面滚动回调监听
 */
class MainMineScrollListener implements MinePageFragment.ScrollCallback {

   final MainActivity activity;

   MainMineScrollListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onScroll(int offset) {
      // Any positive offset selects the item; zero or a negative offset clears it.
      if(offset > 0) {
         activity.tableMenu.setItemSelected(true, activity.minePageIndex);
      } else {
         activity.tableMenu.setItemSelected(false, activity.minePageIndex);
      }
   }
}
