/*
 * Handles the content-list reply for BigThumbListActivity. A usable reply sets the header title
 * when none was given, then fills and reveals one of two list views, chosen by the category's show
 * type. onAfter then reads that visibility to either hide the loading view or show its error, so
 * onResponse must make a view visible before onAfter runs.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class BigThumbListDataCallback extends JsonCallback<SingleResult<ConListData>> {

   final BigThumbListActivity activity;

   BigThumbListDataCallback(BigThumbListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAfter() {
      // The loading view is handled only here. onResponse and onError never touch it. When
      // neither list was shown (failed request or unusable reply), the error view offers a reload.
      if(activity.thumbListView.getVisibility() == View.VISIBLE || activity.gridVideoView.getVisibility() == View.VISIBLE) {
         activity.loadingView.hide();
      } else {
         activity.loadingView.showError();
      }
   }

   @Override public void onResponse(SingleResult<ConListData> response) {
      // A null reply, a non-zero code or missing data leaves both views hidden, which makes
      // onAfter show the error.
      if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
         if(ObjectUtils.isNotEmpty(response.getData().getNowcat())) {
            if(!ObjectUtils.isNotEmpty(activity.title)) {
               activity.headerView.setTitle(response.getData().getNowcat().catname);
            }
            // Only "vertical_video" selects the grid of vertical videos; every other show type,
            // unknown ones included, falls back to the thumb list.
            String showType = activity.getShowType(response.getData().getNowcat().getNewfield());
            if("vertical_video".equals(showType)) {
               activity.gridVideoView.setVisibility(View.VISIBLE);
               activity.gridVideoView.showData(activity.jumpModel.getFirstValue(), response.getData().getLists(), response.getData().getPagebar());
            } else {
               activity.thumbListView.setVisibility(View.VISIBLE);
               activity.thumbListView.setData(activity.jumpModel.getFirstValue(), response.getData().getLists(), response.getData().getPagebar());
            }
         }
      }
   }

   /**
    * A failed request needs nothing here, because onAfter sees no visible list and shows the
    * error.
    */
   @Override public void onError(Call call, Exception e) {

   }
}
