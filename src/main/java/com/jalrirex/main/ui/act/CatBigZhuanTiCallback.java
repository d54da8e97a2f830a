/*
 * Receives the topic reply for CatBigActivity. A failed request shows the loading view's error,
 * and any reply hides the loading view.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ZhuanTiInfo;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CatBigZhuanTiCallback extends JsonCallback<SingleResult<ZhuanTiInfo>> {

   final CatBigActivity activity;

   CatBigZhuanTiCallback(CatBigActivity activity) {
      this.activity = activity;
   }

   @Override public void onError(Call call, Exception e) {
      activity.loadingView.showError();
   }

   @Override public void onResponse(SingleResult<ZhuanTiInfo> response) {
      activity.loadingView.hide();
      // 1 判断结果
      if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
         // Only a non-null reply with code 0 is bound; its data is passed on without its own
         // check, so it may be null.
         activity.bindTopicInfo(response.getData());
      }
   }
}
