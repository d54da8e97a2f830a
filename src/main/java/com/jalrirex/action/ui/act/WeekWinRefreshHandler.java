/*
 * Runs on each pull-to-refresh. It first refreshes the rank list on the current pager page, then
 * reloads the detail content, the statistics period and the user's rank.
 */
package com.jalrirex.action.ui.act;

import android.view.View;

import com.jalrirex.action.ui.view.LastRankListView;
import com.jalrirex.action.ui.view.RankListView;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

class WeekWinRefreshHandler extends PtrDefaultHandler {
   final WeekWinActivity activity;

   WeekWinRefreshHandler(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout frame) {
      // With no pager or adapter, the page refresh is skipped, but the three activity loads below
      // still run.
      if (ObjectUtils.isNotEmpty(activity.viewPager)&&ObjectUtils.isNotEmpty(activity.pagerAdapter)){
         View currentView = activity.pagerAdapter.getViewAt(activity.viewPager.getCurrentItem());
         // Only the two rank list view types are refreshed. A null page or any other view type is
         // skipped.
         if (ObjectUtils.isNotEmpty(currentView) && currentView instanceof RankListView){
            RankListView rankListView = (RankListView)currentView;
            rankListView.refresh();
         }else if (ObjectUtils.isNotEmpty(currentView) && currentView instanceof LastRankListView){
            LastRankListView rankListView = (LastRankListView)currentView;
            rankListView.refresh();
         }
      }
      activity.loadData();
      activity.loadWeekWinTime();
      activity.loadRank();
   }
}
