/*
 * Saves the config string returned to MainActivity through VerifyUtils.saveVerifyInfo, using the
 * activity's context.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.VerifyUtils;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class MainConfigCallback extends JsonCallback<SingleResult<String>> {

   final MainActivity activity;

   MainConfigCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onResponse(SingleResult<String> response) {
      // Only a non-null reply with code 0 and non-empty data is saved; any other reply, and any
      // request error, leaves the stored info untouched.
      if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
         if(ObjectUtils.isNotEmpty(response.getData())) {
            VerifyUtils.saveVerifyInfo(activity.mContext, response.getData());
         }
      }
   }

   @Override public void onError(Call call, Exception e) {

   }
}
