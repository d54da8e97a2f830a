/*
 * Handles the reply to an account-and-password login from LoginActivity. On success with data, it
 * stores the user with the password encrypted by PasswordUtil and saves the entered account as
 * username. It then posts the login event, reports to MATool and statistics, shows any message,
 * starts push and finishes the login. On failure it shows the server message; code 20207 also
 * reveals the captcha layout with a decoded image.
 */
package com.jalrirex.app.user.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.HashUtils;
import core.util.base.ImageUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class LoginPasswordResultCallback extends JsonCallback<SingleResult<UserInfo>> {
    final LoginActivity activity;

    LoginPasswordResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response)
    {
        activity.dismissLoading();
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()))
        {
            UserInfo user = response.getData();
            // The password comes from the activity, not the response, so the saved user holds an
            // encrypted password only when activity.password is non-null.
            if (activity.password != null) {
                user.setPwd(PasswordUtil.encrypt(activity.password));
            }
            UserSession.saveUserInfo(user);
            // Unlike the one-key path, the saved username is the account held by the activity, not
            // the mobile returned by the server.
            if (ObjectUtils.isNotEmpty(activity.account)) {
                UserPrefs.saveUsername(activity.account);
            }
            LoginEventPoster.postLoginEvent(1);

            UserEventBean userEventBean = new UserEventBean();
            userEventBean.setMobile(user.getMobile());
            userEventBean.setNickname(user.getNickname());
            userEventBean.setUsername(user.getUsername());
            userEventBean.setSegmentation("");
            MATool.getInstance().sendUser(activity.context, activity.pageName, userEventBean);
            // Any exception from the statistics call is printed and caught, so the message, push
            // and finishLogin steps still run.
            try {
                StatisticsTool.logLoginMode1(UserSession.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty message shows no toast at all on this path; a #CREDIT# tag sends the text
            // to NoticeToast with the tag removed.
            if (ObjectUtils.isNotEmpty(response.getMessage())) {
                if (response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                } else {
                    ToastUtil.show(activity.context, response.getMessage());
                }
            }
            JPushHelper.initJPush();

            activity.finishLogin();
        }
        else {
            // The server requires an image captcha
            if(20207 == response.getCode()){
                activity.yzmLayout.setVisibility(View.VISIBLE);
                // The image code from the reply data is decoded by HashUtils and made into a
                // bitmap. The toast below runs both for 20207 and for every other failure code.
                activity.verificationImg.setImageBitmap(ImageUtils.toBitmap(HashUtils.decode(response.getData().getImageCode())));
            }
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
