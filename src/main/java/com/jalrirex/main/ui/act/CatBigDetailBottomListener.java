/*
 * Routes CatBigActivity's bottom bar: back finishes the activity, share calls its share method,
 * refresh reloads the page currently shown in the pager, and close does nothing.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.category.view.ZhuanTiSmallViewNoHeader;

import core.util.base.ObjectUtils;

class CatBigDetailBottomListener implements DetailBottomView3.OnBottomThreeClickListener {

   final CatBigActivity activity;

   CatBigDetailBottomListener(CatBigActivity activity) {
      this.activity = activity;
   }

   @Override public void onBack() {
      activity.finish();
   }

   @Override public void onShare() {
      activity.share();
   }

   @Override public void onRefresh() {
      // Looks up the view for the pager's current index through the adapter; only a
      // ZhuanTiSmallViewNoHeader can be refreshed, and a null or different view is skipped.
      View view = activity.adapter.getViewAt(activity.viewPager.getCurrentItem());
      if(ObjectUtils.isNotEmpty(view) && view instanceof ZhuanTiSmallViewNoHeader) {
         ZhuanTiSmallViewNoHeader smallView = (ZhuanTiSmallViewNoHeader) view;
         smallView.refresh();
      }
   }

   @Override public void onClose() {

   }
}
