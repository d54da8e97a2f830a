/*
 * Handles the question-detail response. Success stores the detail and fills the page, one specific
 * error code closes the page with the server's message, and every other outcome shows the loading
 * view's error state with its reload option.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class QaDetailCallback extends JsonCallback<SingleResult<QaDetailBean>> {
    QaDetailCallback(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onError(Call paramCall, Exception paramException) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<QaDetailBean> paramSingleResult) {
        // On success the detail must be stored before updateContent runs, because updateContent
        // returns early when the detail is empty.
        if ((ObjectUtils.isNotEmpty(paramSingleResult)) && (paramSingleResult.getCode() == 0) && (ObjectUtils.isNotEmpty(paramSingleResult.getData()))) {
            activity.loadingView.hide();
            activity.qaDetail = paramSingleResult.getData();
            activity.updateContent();
        } else if ((ObjectUtils.isNotEmpty(paramSingleResult)) && (3207 == paramSingleResult.getCode())) {
            if (ObjectUtils.isNotEmpty(paramSingleResult.getMessage())) {
                ToastUtil.show(activity.context, paramSingleResult.getMessage());
                activity.finish();
            }
        } else {
            // This covers a null result and any other non-zero code.
            activity.loadingView.showError();
        }
    }
}
