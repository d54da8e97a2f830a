/*
 * Handles the user-info reply on the check-bind screen. On code 0 the returned UserInfo is saved
 * to the session and RESULT_OK is set. onAfter then opens the configured jump target when
 * jumpModel has a switch type, and closes the screen.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class PlatformCheckUserInfoCallback extends JsonCallback<SingleResult<UserInfo>> {

    final PlatformCheckBind bind;
    @Override
    public void onAfter() {
        // Nothing in this method looks at the reply, so the jump and close follow the same path
        // whatever onResponse found.
        super.onAfter();
        //绑定手机号结束后跳转至相应的链接
        if(ObjectUtils.isNotEmpty(bind.jumpModel.getSwitch_type())){
            BaseBean model = (BaseBean) bind.getIntent().getSerializableExtra("model");
            JumpUtils.openJump(bind.context, bind.jumpModel, false, bind.pageName, bind.title, model);
        }
        bind.closeActivity();
    }

    @Override
    public void onError(Call call, Exception e) {
        bind.dismissLoading();
        ToastUtil.show(bind.context, bind.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserInfo> response) {
        bind.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            UserInfo info = response.getData();
            // The reply's UserInfo is given the current auth token and the stored password, so
            // saving it keeps those fields. With no prior session user, the password stays as the
            // server sent it.
            info.setAuth(UserSession.getAuth());
            UserInfo userInfo = UserSession.getUserInfo();
            if (userInfo != null){
                info.setPwd(userInfo.getPwd());
            }
            UserSession.saveUserInfo(info);
            bind.setResult(Activity.RESULT_OK);
        }

    }

    PlatformCheckUserInfoCallback(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
