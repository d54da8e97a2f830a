/*
 * Drives the invite-code submit request: onBefore shows a loading indicator and onAfter dismisses
 * it. A code-0 result stores the returned invite code, and every outcome, including errors and a
 * null result, ends with a toast.
 */
package com.jalrirex.main.ui.act;

import android.widget.Toast;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 邀请码提交回调
 */
class AboutSubmitCallback extends JsonCallback<SingleResult<String>> {

    final AboutActivity aboutActivity;

    AboutSubmitCallback(AboutActivity aboutActivity) {
        super();
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        aboutActivity.dismissLoading();
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        aboutActivity.showLoading("提交中..");
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(aboutActivity, "网络连接异常", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        if (result != null) {
            // On code 0 the returned data replaces the displayed invite code before the server
            // message is toasted; other codes only toast the message.
            if (result.getCode() == 0) {
                aboutActivity.setInviteCode(result.getData());
                Toast.makeText(aboutActivity, result.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(aboutActivity, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(aboutActivity, "设置失败", Toast.LENGTH_LONG).show();
        }
    }

}
