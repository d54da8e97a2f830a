/*
 * Handles a login reply for NXFindPwdByMailActivity. Every outcome ends in finishWithResult, which
 * gets true only for a zero code with non-empty user data. On that path, any typed password is
 * encrypted into the UserInfo before it is saved to UserSession. The account is remembered as the
 * username, the user is reported to MATool under the activity's page name, and the server message
 * is shown. A network failure, a null reply or a rejected login all finish with false and show no
 * message.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class MailLoginCallback extends JsonCallback<SingleResult<UserInfo>> {

    final NXFindPwdByMailActivity activity;

    MailLoginCallback(NXFindPwdByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        activity.finishWithResult(false);
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            activity.finishWithResult(false);
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            UserInfo userInfo = response.getData();
            // With no password on the activity, the pwd value from the server is kept unchanged.
            if (activity.password != null) {
                userInfo.setPwd(PasswordUtil.encrypt(activity.password));
            }
            // Saved after the password is set, so the stored session holds the encrypted value.
            UserSession.saveUserInfo(userInfo);
            // The account is remembered only when non-empty, so an empty entry does not replace a
            // saved username.
            if (ObjectUtils.isNotEmpty(activity.account)) {
                UserPrefs.saveUsername(activity.account);
            }

            UserEventBean userBean = new UserEventBean();
            userBean.setMobile(userInfo.getMobile());
            userBean.setNickname(userInfo.getNickname());
            userBean.setUsername(userInfo.getUsername());
            // Segmentation is sent as an empty string.
            userBean.setSegmentation("");
            MATool.getInstance().sendUser(activity.context, activity.pageName, userBean);

            // An empty message shows nothing.
            if (ObjectUtils.isNotEmpty(response.getMessage())) {
                // messages marked with #CREDIT# announce earned points
                if (response.getMessage().contains("#CREDIT#")) {
                    // Every marker is removed, so "#CREDIT#+5" appears as "+5" in the notice.
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                }
                else {
                    ToastUtil.show(activity.context, response.getMessage());
                }
            }

            activity.finishWithResult(true);
        }
        else {
            // A non-zero code or empty data reports false without showing the server message.
            activity.finishWithResult(false);
        }
    }

}
