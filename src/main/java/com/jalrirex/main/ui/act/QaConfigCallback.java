/*
 * Copies two values from a successful config response into AppConfig's static serverUrl and
 * mediaUrl fields. The copy is skipped when the welcome activity's context is empty or already
 * finishing. It is also skipped when the response is empty, has a non-zero code or carries no
 * data. Errors are ignored, so in each of these cases the existing values stay.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;

import app.config.AppConfig;
import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaConfigBean;

import okhttp3.Call;

class QaConfigCallback extends JsonCallback<SingleResult<QaConfigBean>> {
    final WelcomeActivity activity;

    QaConfigCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<QaConfigBean> response) {
        if (ObjectUtils.isNotEmpty(activity.context) && !((Activity)activity.context).isFinishing()) {
            if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    AppConfig.serverUrl = response.getData().getRmt_banner_catid();
                    AppConfig.mediaUrl = response.getData().getAd_catid();
                }
            }
        }
    }
}
