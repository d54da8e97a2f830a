/*
 * Handles the bottom bar for the week-win activity. Back closes the activity. Share sends the
 * loaded content as a web page. Refresh scrolls the current rank page to the top, expands the app
 * bar and, after 200 ms, re-enables pull-to-refresh and starts it through ExpandReenableRunnable.
 */
package com.jalrirex.action.ui.act;

import android.view.View;

import com.jalrirex.action.ui.view.LastRankListView;
import com.jalrirex.action.ui.view.RankListView;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

class WeekWinBottomViewListener implements DetailBottomView3.OnBottomThreeClickListener {
   final WeekWinActivity activity;

   WeekWinBottomViewListener(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onBack() {
      activity.closeActivity();
   }

   @Override
   public void onShare() {
      // Nothing is shared until content has been loaded. WeekWinContentCallback is what sets
      // activity.content.
      if(ObjectUtils.isNotEmpty(activity.content))
         ShareManager.shareWebPage(activity.context,
                  activity.content.getUrl(),
                  activity.content.getThumb(),
                  activity.content.getThumb_share(),
                  activity.content.getTitle(),
                  activity.content.getDescription(),
                  activity.pageName,
                  "content_view_share",
                  "长按二维码\n阅读全文",
                  null);
   }

   @Override
   public void onRefresh() {
      View currentView = activity.pagerAdapter.getViewAt(activity.viewPager.getCurrentItem());
      // Only the two rank list view types are scrolled to the top. Any other page is left where it
      // is.
      if (currentView instanceof RankListView){
         RankListView rankListView= (RankListView)currentView;
         rankListView.scrollToTop();
      }else if (currentView instanceof LastRankListView){
         LastRankListView rankListView= (LastRankListView)currentView;
         rankListView.scrollToTop();
      }
      activity.appBarLayout.setExpanded(true, true);
      activity.ptrLayout.setFocusable(true);
      // WeekWinOffsetListener turns pull-to-refresh off while the app bar is not fully expanded.
      // The runnable therefore re-enables it 200 ms after the expand request and then
      // auto-refreshes.
      activity.ptrLayout.postDelayed(new ExpandReenableRunnable(this), 200L);
   }

   @Override
   public void onClose() {

   }
}
