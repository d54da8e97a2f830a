/*
 * Handles the login result for the phone login screen. The loading indicator is dismissed on every
 * outcome, and a network error shows the common HTTP error text. On code 0 with data, the user
 * info is saved to the session with the typed password added in encrypted form. The account name
 * is remembered, user statistics are sent, the server message is shown, push is initialised and
 * the activity completes the login. Any other code shows the server message, or a fallback failure
 * text when the message is empty.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.user.R;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LoginPhoneResultCallback extends JsonCallback<SingleResult<UserInfo>> {
    final LoginPhoneActivity activity;
    LoginPhoneResultCallback(LoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        activity.dismissLoading();
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if(response.getCode() == 0) {
            // Code 0 with empty data does nothing at all: no session is saved, no message is shown
            // and the screen stays as it is.
            if (ObjectUtils.isNotEmpty(response.getData())) {
                UserInfo info = response.getData();
                if(activity.password != null) {
                    // The password is set on info before saving, so the stored session carries it
                    // in encrypted form; a null password leaves whatever the server sent.
                    info.setPwd(PasswordUtil.encrypt(activity.password));
                }
                //写入用户本地信息
                UserSession.saveUserInfo(info);

                //保存账号
                if(ObjectUtils.isNotEmpty(activity.account)) {
                    UserPrefs.saveUsername(activity.account);
                }

                //添加用户登录数据统计
                UserEventBean user = new UserEventBean();
                user.setMobile(info.getMobile());
                user.setNickname(info.getNickname());
                user.setUsername(info.getUsername());
                user.setSegmentation("");
                MATool.getInstance().sendUser(activity.context, activity.pageName, user);

                //统计登录数据
                try {
                    // Statistics failures are caught and printed so they cannot stop the login
                    // from completing.
                    StatisticsTool.logLoginMode1(UserSession.getUserId());
                } catch(Exception e) {
                    e.printStackTrace();
                }

                // Messages carrying the #CREDIT# marker are shown as a notice with the marker
                // removed, e.g. "#CREDIT#+5" becomes "+5"; other messages go to a plain toast.
                if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                } else {
                    ToastUtil.show(activity.context, response.getMessage());
                }

                // Push setup and finishLogin come last, once the session already holds the new
                // user.
                JPushHelper.initJPush();
                activity.finishLogin();
            }
        } else {
            if(ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context, response.getMessage());
            } else {
                ToastUtil.show(activity.context, "登录失败");
            }
        }
    }
}
