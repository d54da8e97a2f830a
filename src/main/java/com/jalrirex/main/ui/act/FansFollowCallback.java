/*
 * Handles the reply to a follow request made from FansHomeActivity. On code 0 it updates the
 * activity's shared userStatus, adds one fan, refreshes the count on screen, shows a success
 * toast, and posts an EventFansFollow on RxBus with the user id, status and new count. On any
 * other code it shows the server's message as a toast, if there is one.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class FansFollowCallback extends JsonCallback<SingleResult<UserFollowStatus>> {

   final FansHomeActivity activity;

   FansFollowCallback(FansHomeActivity activity) {
      this.activity = activity;
   }

   @Override public void onResponse(SingleResult<UserFollowStatus> response) {
      if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
         if(ObjectUtils.isNotEmpty(response.getData())) {
            activity.userStatus.setFollow_status(response.getData().getFollow_status());
         } else {
            // A successful reply with no data falls back to follow status "1".
            activity.userStatus.setFollow_status("1");
         }
         activity.userStatus.addFans(1);
         activity.updateFansCount();
         ToastUtil.show(activity.context, activity.context
            .getString(R.string.follow_success));
         // The event is built after addFans, so it carries the count that already includes the new
         // follow.
         EventFansFollow followEvent = new EventFansFollow();
         followEvent.setUserId(activity.userStatus.getUserid());
         followEvent.setFollow_status(activity.userStatus.getFollow_status());
         followEvent.setFans_count(activity.userStatus.getFans_count());
         RxBus.getInstance().post(followEvent);
      } else {
         if(ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            ToastUtil.show(activity.context, response.getMessage());
         }
      }
   }

   /**
    * Request errors are ignored: no toast is shown and no state changes.
    */
   @Override public void onError(Call call, Exception e) {

   }
}
