/*
 * Handles the reply to a one-key phone-number login from LoginActivity. A successful reply with
 * data saves the session and the mobile as username, posts the login event and reports the user to
 * MATool. It then shows the server message, starts push and finishes the login. Every failure path
 * instead hides the login loading view and says that code login is being used instead.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LoginOneKeyCallback extends JsonCallback<SingleResult<UserInfo>> {
    final LoginActivity activity;

    LoginOneKeyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error clears both the main and the login loading views before the fixed
        // fallback toast is shown.
        activity.showMainLoading(false);
        activity.hideLoginLoading();
        ToastUtil.show(activity.context, "本机号码一键登录失败\n为您自动切换到验证码登录方式");
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        activity.showMainLoading(false);
        // Success needs all three: a non-empty response, code 0 and non-empty data. Anything else
        // drops to the two failure branches below.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            UserInfo user = response.getData();
            UserSession.saveUserInfo(user);
            // The username is written only when the returned mobile is non-empty; an empty mobile
            // skips the write.
            if (ObjectUtils.isNotEmpty(user.getMobile())) {
                UserPrefs.saveUsername(user.getMobile());
            }

            LoginEventPoster.postLoginEvent(1);

            UserEventBean userEventBean = new UserEventBean();
            userEventBean.setMobile(user.getMobile());
            userEventBean.setNickname(user.getNickname());
            userEventBean.setUsername(user.getUsername());
            userEventBean.setType("sec");
            userEventBean.setSegmentation("");
            MATool.getInstance().sendUser(activity.context, activity.pageName, userEventBean);
            // A message holding the #CREDIT# tag goes to NoticeToast with the tag removed, e.g.
            // "#CREDIT#+5" shows "+5". Any other message, even an empty one, goes to a plain
            // toast.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            } else {
                ToastUtil.show(activity.context, response.getMessage());
            }
            JPushHelper.initJPush();

            activity.finishLogin();
        } else if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            activity.hideLoginLoading();
            ToastUtil.show(activity.context, response.getMessage() + "\n为您自动切换到验证码登录方式");
        } else {
            activity.hideLoginLoading();
            ToastUtil.show(activity.context, "本机号码一键登录失败\n为您自动切换到验证码登录方式");
        }
    }
}
