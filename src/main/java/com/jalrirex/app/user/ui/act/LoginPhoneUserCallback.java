/*
 * Handles the account login result for the phone login screen. Loading is dismissed on every
 * outcome, and a network error does nothing more. On code 0 with data, the user info is saved to
 * the session and the account is remembered. A login event is posted, user statistics are sent,
 * any server message is shown and the activity completes the login. On any other result the server
 * message is toasted, and code 20207 also reveals the captcha row with the image from the
 * response.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.BitmapUtils;
import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import core.util.base.Logger;

import okhttp3.Call;

class LoginPhoneUserCallback extends JsonCallback<SingleResult<UserInfo>> {
    final LoginPhoneActivity activity;
    LoginPhoneUserCallback(LoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        // Success needs both code 0 and non-empty data; code 0 with empty data falls into the
        // branch below and only toasts the message.
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            UserInfo info = response.getData();
            // Only logins that set a password store one, passed through PasswordUtil.encrypt.
            if (activity.password != null) {
                info.setPwd(PasswordUtil.encrypt(activity.password));
            }

            //写入用户本地信息
            UserSession.saveUserInfo(info);

            //保存账号
            if (ObjectUtils.isNotEmpty(activity.account)) {
                UserPrefs.saveUsername(activity.account);
            }

            //发出登陆成功事件
            LoginEventPoster.postLoginEvent(1);

            //添加用户登录数据统计
            UserEventBean user = new UserEventBean();
            // Unlike the phone-result callback, this statistics record also carries the user id.
            user.setUserid(info.getUserid());
            user.setMobile(info.getMobile());
            user.setNickname(info.getNickname());
            user.setUsername(info.getUsername());
            user.setSegmentation("");
            MATool.getInstance().sendUser(activity.context, activity.pageName, user);
            //统计登录信息
            try {
                // A statistics failure is caught and printed so the login still completes.
                StatisticsTool.logLoginMode1(UserSession.getUserId());
            } catch(Exception e) {
                e.printStackTrace();
            }

            // With no message nothing is shown; a #CREDIT# message goes to NoticeToast with the
            // marker stripped.
            if (ObjectUtils.isNotEmpty(response.getMessage())) {//有返回信息
                if (response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                } else {
                    ToastUtil.show(activity.context, response.getMessage());
                }
            }

            // finishLogin runs last, after session, login event, statistics and push are set
            // up.
            JPushHelper.initJPush();
            activity.finishLogin();
        } else {
            if (20207 == response.getCode()) {
                //显示验证码
                activity.yzmLayout.setVisibility(View.VISIBLE);
                // The captcha image code in the response data is decoded, turned into a bitmap and
                // shown in verificationImage.
                activity.verificationImage.setImageBitmap(BitmapUtils.toBitmap(HashUtils.decode(response.getData().getImageCode())));
            }
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
