/*
 * Stores and binds the week-win detail content from the server. The pull-to-refresh is ended
 * whichever way the request goes.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 加载详情数据回调
 *
 */
class WeekWinContentCallback extends JsonCallback<SingleResult<ContentStruct>> {
   final WeekWinActivity activity;

   WeekWinContentCallback(WeekWinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Call call, Exception e) {
      activity.ptrLayout.refreshComplete();
      activity.loadingView.showError();
   }

   @Override
   public void onResponse(SingleResult<ContentStruct> response) {
      activity.ptrLayout.refreshComplete();
      // Needs a non-empty reply, code 0 and non-empty data. Otherwise the loading view shows its
      // error state.
      if (ObjectUtils.isNotEmpty(response)&&(response.getCode()==0)&&ObjectUtils.isNotEmpty(response.getData())){
         activity.loadingView.hide();
         // The stored content is what WeekWinBottomViewListener reads when sharing.
         activity.content = response.getData();
         activity.bindContent(response.getData());

      }else{
         activity.loadingView.showError();
      }
   }
}
