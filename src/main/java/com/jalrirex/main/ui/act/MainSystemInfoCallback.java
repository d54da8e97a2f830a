/*
 * Passes the system info returned to MainActivity into SystemInfoHelper.init; request errors are
 * ignored.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.SystemInfoHelper;

import okhttp3.Call;

/**
 * 系统配置加载回调
 */
class MainSystemInfoCallback extends JsonCallback<SingleResult<SystemInfo>> {

   final MainActivity activity;

   MainSystemInfoCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onResponse(SingleResult<SystemInfo> response) {
      // No reply code is checked: the data of any reply goes to init, and a null reply or a
      // failure inside init is only logged.
      try{
         SystemInfoHelper.init(activity.mContext, response.getData());
      }catch(Exception e) {
         e.printStackTrace();
      }
   }

   @Override public void onError(Call call, Exception e) {

   }
}
