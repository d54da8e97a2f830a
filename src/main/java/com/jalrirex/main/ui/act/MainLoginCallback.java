/*
 * Completes one-click login once the server answers the verify token exchange. On success it saves
 * the user session, posts a login event, reports the user to MATool, shows the server message and
 * initialises push. Both onError and onResponse hide MainActivity's loading indicator, and every
 * branch closes the authorization page.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.user.verify.JVerifyHelper;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import okhttp3.Call;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 一键登录回调
 */
class MainLoginCallback extends JsonCallback<SingleResult<UserInfo>> {

    final MainActivity mainActivity;

    MainLoginCallback(MainActivity ma) {
        super();
    	mainActivity = ma;
    }

    @Override
    public void onError(Call call, Exception e) {
        mainActivity.setLoadingVisible(false);
        JVerifyHelper.dismissLoginAuth();
        ToastUtil.show(mainActivity.mContext, "本机号码一键登录失败");
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        mainActivity.setLoadingVisible(false);
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            UserInfo userInfo = response.getData();
            UserSession.saveUserInfo(userInfo);
            if (ObjectUtils.isNotEmpty(userInfo.getMobile())) {
                // The mobile number is stored as the saved username only when the server returned
                // one.
                UserPrefs.saveUsername(userInfo.getMobile());
            }
            LoginEventPoster.postLoginEvent(1);
            UserEventBean eventBean = new UserEventBean();
            eventBean.setMobile(userInfo.getMobile());
            eventBean.setNickname(userInfo.getNickname());
            eventBean.setUsername(userInfo.getUsername());
            eventBean.setSegmentation("");
            eventBean.setType("sec");
            MATool.getInstance().sendUser(mainActivity.mContext, mainActivity.title, eventBean);

            // A message containing the #CREDIT# marker is shown as a points notice with the marker
            // removed; for example, "Welcome#CREDIT#" becomes "Welcome". Other messages go to a
            // plain toast.
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                String noticeText = response.getMessage().replace("#CREDIT#", "");
                NoticeToast.showNotice(mainActivity.mContext, noticeText);
            } else {
                ToastUtil.show(mainActivity.mContext, response.getMessage());
            }
            // Push is initialised only after the session is saved, and the authorization page
            // closes last on this path.
            JPushHelper.initJPush();
            JVerifyHelper.dismissLoginAuth();
        } else if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getMessage())) {
            JVerifyHelper.dismissLoginAuth();
            ToastUtil.show(mainActivity.mContext, response.getMessage());
        } else {
            JVerifyHelper.dismissLoginAuth();
            ToastUtil.show(mainActivity.mContext, "本机号码一键登录失败");
        }
    }

}
