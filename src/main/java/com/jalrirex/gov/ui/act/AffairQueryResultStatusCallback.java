/*
 * Fills AffairQueryResultActivity from a status reply. On success it hides the loading view and
 * shows the order code, proceeding name and appraisal result; on a failed reply or a network error
 * it shows the error view.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairStatusBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class AffairQueryResultStatusCallback extends JsonCallback<SingleResult<GovAffairStatusBean>> {
    final AffairQueryResultActivity activity;

    AffairQueryResultStatusCallback(AffairQueryResultActivity affairQueryResultActivity) {
        this.activity = affairQueryResultActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<GovAffairStatusBean> response) {
        if (!ObjectUtils.isNotEmpty(response) || !ObjectUtils.isNotEmpty(Boolean.valueOf(response.getCode() == 0)) || !ObjectUtils.isNotEmpty(response.getData())) {
            activity.loadingView.showError();
            // The toast uses the application context rather than the activity.
            ToastUtil.show(activity.context.getApplicationContext(),response.getMessage());
            return;
        }
        activity.loadingView.hide();
        GovAffairStatusBean data = response.getData();
        activity.serialNumberTxt.setText(data.getOrderCode());
        activity.affairContentTxt.setText(data.getProceedingName());
        // The status text shown here comes from getAppraiseResult, not from the status name that
        // AffairStatusQueryCallback passes on.
        activity.affairStatusTxt.setText(data.getAppraiseResult());
    }
    }
