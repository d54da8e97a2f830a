/*
 * Handles the password-change reply for UserModifyPwdActivity. A successful reply with user data
 * does four things: it replaces the cached session user with the new password in encrypted form,
 * reports mobile, nickname and username through MATool under the activity's page name, shows the
 * server message, and closes the screen. A failure code only toasts the message and keeps the
 * screen open for another try. Network errors and null replies close it.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class ModifyPwdCallback extends JsonCallback<SingleResult<UserInfo>> {
	final UserModifyPwdActivity activity;
	ModifyPwdCallback(UserModifyPwdActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(Call arg0, Exception arg1) {
		activity.dismissLoading();
		activity.finish();
	}

	@Override
	public void onResponse(SingleResult<UserInfo> response) {
		activity.dismissLoading();
		if( response == null){
			Logger.debug("--------->response==null");
			activity.finish();
			return;
		}else if( response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())){
			UserInfo user = response.getData();
            
			// 更新缓存记录
			if( activity.newPwd != null ){
				// Skipped when newPwd is null, so the cached user then keeps whatever pwd the
				// reply carried.
				user.setPwd(PasswordUtil.encrypt(activity.newPwd));
            }
            UserSession.saveUserInfo(user);

            UserEventBean userInfo = new UserEventBean();
            userInfo.setMobile(user.getMobile());
            userInfo.setNickname(user.getNickname());
            userInfo.setUsername(user.getUsername());
            userInfo.setSegmentation("");
            // The event uses the activity's context and pageName, with segmentation sent as an
            // empty string.
            MATool.getInstance().sendUser(activity.context, activity.pageName, userInfo);

            // 提示修改成功
            if( ObjectUtils.isNotEmpty(response.getMessage())) {
            	// 积分提示的逻辑
                if (response.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                } else {
                    ToastUtil.showToastLong(activity.context, response.getMessage());
                }
            }
            activity.finish();
		}else {
			ToastUtil.showToastLong(activity.context, response.getMessage());
		}
	}
}
