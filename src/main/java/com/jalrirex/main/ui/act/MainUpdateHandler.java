/*
 * Handler that shows the app update notice: a message with what 1000 and a non-null obj has that
 * obj cast to AppUpdateInfor and handed to the activity's updateManager.
 */
package com.jalrirex.main.ui.act;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.AppUpdateInfor;

class MainUpdateHandler extends Handler {

   final MainActivity activity;

   MainUpdateHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Messages with any other what value, or with a null obj, are ignored.
      if(msg.what == 1000 && ObjectUtils.isNotEmpty(msg.obj)) {
         AppUpdateInfor infor = (AppUpdateInfor) msg.obj;
         activity.updateManager.showUpdateNotice(infor);
      }
   }
}
