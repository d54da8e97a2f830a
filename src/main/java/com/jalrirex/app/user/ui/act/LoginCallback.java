/*
 * Handles the code-login response for LoginCodeActivity. On code 0 with data it saves the session
 * and phone, posts the login event, reports the user to analytics, shows the server message,
 * starts push and calls finishLogin. On code 20207 it shows a picture-code dialog holding the
 * image decoded from the response and schedules FocusInputRunnable. Every failure ends with a
 * toast of the server message.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Handler;
import android.view.WindowManager;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.user.widget.dialog.PictureCodeDialog;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.BitmapUtils;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class LoginCallback extends JsonCallback<SingleResult<UserInfo>> {

    /**
     * The activity supplies phone, pageController, codeCallback and codeInput, which this callback
     * reads and writes.
     */
    final LoginCodeActivity activity;

    LoginCallback(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors only hide the loading indicator; no message is shown.
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {

        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        //登录成功
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {

            // The session is saved before the steps below, since the statistics call reads the
            // user id back through UserSession.getUserId().
            UserInfo userInfo = response.getData();

            // 登录成功用户资料保存
            UserSession.saveUserInfo(userInfo);
            // The username preference is only overwritten when the activity holds a phone number.
            if (ObjectUtils.isNotEmpty(activity.phone)) {
                UserPrefs.saveUsername(activity.phone);

            }

            //发送登录成功事件
            LoginEventPoster.postLoginEvent(1);

            //统计 登录上报
            UserEventBean mUserBean = new UserEventBean();
            // The analytics user event carries mobile, nickname and username from the returned
            // info, with an empty segmentation.
            mUserBean.setMobile(userInfo.getMobile());
            mUserBean.setNickname(userInfo.getNickname());
            mUserBean.setUsername(userInfo.getUsername());
            mUserBean.setSegmentation("");
            MATool.getInstance().sendUser(activity.context,activity.pageName, mUserBean);

            //统计 登录上报
            try {
                // A failure in statistics reporting is caught so the notice, push setup and
                // finishLogin still run.
                StatisticsTool.logLoginMode1(UserSession.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //登录成功提示框
            if (ObjectUtils.isNotEmpty(response.getMessage())
                    && response.getMessage().contains("#CREDIT#")) {
                // A message such as "Welcome#CREDIT#" goes to NoticeToast as "Welcome"; without
                // the marker, a plain toast shows the message as is.
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            } else {
                ToastUtil.show(activity.context, response.getMessage());
            }

            //登录成功初始化推送
            JPushHelper.initJPush();

            // finishLogin runs last, after every success side effect.
            activity.finishLogin();

        }else {

            // Code 20207 asks for a picture code; after the dialog handling, the failure toast
            // below still runs.
            if (20207 == response.getCode()) {


                // The dialog is built once and kept on the activity, so later 20207 responses
                // reuse it and codeCallback is attached only once.
                if(activity.pageController == null){
                    activity.pageController = new PictureCodeDialog(activity.context
                            , BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode())),
                            activity.phone
                    );

                    activity.pageController.setVerifiedListener(activity.codeCallback);
                }

                // A dialog already on screen is left untouched, so repeated responses don't reset
                // its image or input.
                if(!activity.pageController.isShowing()){
                    activity.pageController.show();

                    activity.pageController.setImage(BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode())));
                    activity.pageController.setUsername(activity.phone);
                    activity.pageController.setInputText("");

                    // Alpha 1 and a transparent window background are reapplied each time the
                    // dialog is shown.
                    WindowManager.LayoutParams lp = activity.pageController.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.pageController.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    activity.pageController.getWindow().setAttributes(lp);
                    // Clears the code input on the activity; focus then moves to the dialog's
                    // input through the delayed FocusInputRunnable posted next.
                    activity.codeInput.clearPassword();

                    //强制获取焦点
                    new Handler().postDelayed(new FocusInputRunnable(LoginCallback.this), 200);
                }
            }

            //登录失败提示
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
