/*
 * Handles the app update check started from the about screen. Both the error and the response
 * paths first dismiss the loading indicator. A code-0 response with data either opens the update
 * notice through the activity's updateManager or toasts that the app is current; any other
 * non-null response toasts the server message.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AppUpdateInfor;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * APP 更新检查回调
 */
class AboutUpdateCallback extends JsonCallback<SingleResult<AppUpdateInfor>> {

    final AboutActivity aboutActivity;

    AboutUpdateCallback(AboutActivity aboutActivity) {
        super();
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
    	aboutActivity.dismissLoading();
        ToastUtil.show(aboutActivity.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<AppUpdateInfor> response) {
    	aboutActivity.dismissLoading();
        // A null response is only logged, so the user sees no toast.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            AppUpdateInfor updateInfo = response.getData();
            // Exceptions from reading the update info or showing the notice are printed and
            // swallowed, so no toast follows them.
            try {
                if (updateInfo.is_update()) {
                	aboutActivity.updateManager.showUpdateNotice(updateInfo);
                } else {
                    ToastUtil.show(aboutActivity.context, "恭喜已经是最新版本！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(aboutActivity.context, response.getMessage());
        }
    }

}
