/*
 * Receives the invite-code response for the about screen. When the result is non-null with code 0,
 * it passes the returned data to AboutActivity.setInviteCode; errors and other codes leave the
 * screen unchanged.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

/**
 * 邀请码数据回调
 */
class AboutDataCallback extends JsonCallback<SingleResult<String>> {

    final AboutActivity aboutActivity;

    AboutDataCallback(AboutActivity aboutActivity) {
        super();
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        if (response != null && response.getCode() == 0) {
            aboutActivity.setInviteCode(response.getData());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // 不处理错误
    }
}
