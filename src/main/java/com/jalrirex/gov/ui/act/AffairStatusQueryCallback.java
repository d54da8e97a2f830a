/*
 * Handles the reply to a status query started from AffairQueryActivity. On every reply it
 * re-enables the search button, dismisses loading and refocuses the serial number field. It then
 * either opens AffairQueryResultActivity with the result or sets status 3 with the server message.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairStatusBean;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class AffairStatusQueryCallback extends JsonCallback<SingleResult<GovAffairStatusBean>> {
    final AffairQueryActivity activity;

    AffairStatusQueryCallback(AffairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // This mirrors the first two steps of onResponse, so the button and the loading state
        // recover on failure as well.
        activity.searchBtnImg.setEnabled(true);
        activity.dismissLoading();
        ToastUtil.show(activity.context.getApplicationContext(), "数据请求失败，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<GovAffairStatusBean> response) {
        activity.searchBtnImg.setEnabled(true);
        activity.dismissLoading();
        activity.serialNumberEdit.requestFocus();
        if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(Boolean.valueOf(response.getCode() == 0)) && ObjectUtils.isNotEmpty(response.getData())) {
            GovAffairStatusBean data = response.getData();
            Bundle bundle = new Bundle();
            // The serial number passed on is the one held by the activity when the reply arrives,
            // not one returned by the server.
            bundle.putCharSequence("serialNumber", activity.serialNumber);
            bundle.putCharSequence("affairContent", data.getProceedingName());
            // affairStatus carries getStatusName, while the result screen's own reload shows
            // getAppraiseResult instead.
            bundle.putCharSequence("affairStatus", data.getStatusName());
            ActivityNav.startActivity(activity.context, AffairQueryResultActivity.class, bundle);
        } else {
            activity.setStatus(3, response.getMessage());
        }
    }
}
