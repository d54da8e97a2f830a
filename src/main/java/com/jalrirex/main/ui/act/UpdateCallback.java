/*
 * Records the result of the update check for the welcome activity and marks this step as done.
 * onResponse stores the data of a code-0 response in activity.updateInfo. onAfter saves it to
 * UpdateInfoPrefs when it flags an update and otherwise clears the stored info. It then sets
 * isSplashShown and calls checkReadyAndStart.
 */
package com.jalrirex.main.ui.act;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.main.util.preferences.UpdateInfoPrefs;

import okhttp3.Call;

class UpdateCallback extends JsonCallback<SingleResult<AppUpdateInfor>> {
    final WelcomeActivity activity;

    UpdateCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        // 更新开关结果就绪
        if (ObjectUtils.isNotEmpty(activity.updateInfo) && activity.updateInfo.is_update()) {
            UpdateInfoPrefs.saveUpdateInfo(activity.updateInfo);
        } else {
            UpdateInfoPrefs.clearUpdateInfo();
        }
        // The flag is set before checkReadyAndStart, so that check already sees this step as
        // finished.
        activity.isSplashShown = true;
        activity.checkReadyAndStart();
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<AppUpdateInfor> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                activity.updateInfo = response.getData();
            }
        }
    }
}
