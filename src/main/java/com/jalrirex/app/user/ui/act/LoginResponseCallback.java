/*
 * Handles the login reply for LoginActivity. A network error, or a reply that is not code 0 with
 * data, dismisses loading and shows a toast; a null reply is only logged. On success it stores the
 * encrypted password in the user info and saves the session and last username. It then posts the
 * login event, reports user and login statistics, shows the server message, starts push and calls
 * activity.finishLogin().
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.user.R;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LoginResponseCallback extends JsonCallback<SingleResult<UserInfo>> {
    final LoginActivity activity;
    LoginResponseCallback(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception error) {
        activity.dismissLoading();
        ToastUtil.show(activity.context,activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        // 先更新ui
        activity.dismissLoading();
        if(response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if(response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())){
            UserInfo info = response.getData();

            // With a null password, the returned info is saved without a pwd value.
            if (activity.password != null) {
                info.setPwd(PasswordUtil.encrypt(activity.password));
            }

            UserSession.saveUserInfo(info);

            if(ObjectUtils.isNotEmpty(info.getMobile())){
                UserPrefs.saveUsername(info.getMobile());
            }
            else {
                // Clearing the name when there is no mobile keeps LoginPhoneActivity from
                // prefilling an old username.
                UserPrefs.saveUsername("");
            }

            LoginEventPoster.postLoginEvent(1);

            UserEventBean msg = new UserEventBean();
            msg.setMobile(info.getMobile());
            msg.setNickname(info.getNickname());
            msg.setUsername(info.getUsername());
            msg.setSegmentation("");
            //发送用户事件
            MATool.getInstance().sendUser(activity.context, activity.pageName, msg);
            //发送登录统计
            try {
                // A failing statistics call is printed and ignored, so login still completes.
                StatisticsTool.logLoginMode1(UserSession.getUserId());
            }catch (Exception e){
                e.printStackTrace();
            }
            // A message such as "#CREDIT#+5" is shown as "+5" through NoticeToast; other messages
            // use a plain toast.
            if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(activity.context,response.getMessage().replace("#CREDIT#",""));
            }else{
                ToastUtil.show(activity.context,response.getMessage());
            }
            JPushHelper.initJPush();
            activity.finishLogin();
        } else {
            // Without a server message, the fixed "登录失败" text is shown.
            if(ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context,response.getMessage());
            }else{
                ToastUtil.show(activity.context,"登录失败");
            }
        }
    }
}
