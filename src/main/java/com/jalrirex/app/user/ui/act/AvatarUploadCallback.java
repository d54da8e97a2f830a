/*
 * Handles the reply to an avatar upload for UserInfoActivity. The loading indicator is dismissed
 * on every outcome. The reply then decides between showing a toast with the server message and
 * storing the returned avatar URL in the session and on the header icon.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import core.util.base.Logger;
import core.util.base.ToastUtil;

class AvatarUploadCallback extends JsonCallback<SingleResult<String>> {

    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        // This path only shows a toast, so the session and the header icon keep their old avatar.
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> singleResult) {
        this.activity.dismissLoading();
        if (singleResult == null) {
            Logger.debug("--------->response==null");
        } else if (singleResult.getCode() == 0) {
            ToastUtil.show(this.activity.context, "上传成功");
            try {
                String headerImg = new JSONObject(singleResult.getData()).getString("avatar_url");
                UserSession.setAvatarUrl(headerImg);
                this.activity.headIcon.setData(this.activity.userInfo.getUserid(), headerImg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this.activity.context, singleResult.getMessage());
        }
    }
}
