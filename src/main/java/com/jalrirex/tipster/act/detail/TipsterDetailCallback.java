/*
 * Handles the main detail request for a tip. A successful reply with data is stored on the
 * activity, bound to the views, and then starts the page-data load and the feedback call. Every
 * other outcome puts the loading view into its error state.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

// -------------------------- 详情加载回调 --------------------------
class TipsterDetailCallback extends JsonCallback<SingleResult<TipsterDetail>> {
    final JnTipsterDetailActivity activity;
    final String tipsterId;

    TipsterDetailCallback(JnTipsterDetailActivity jnTipsterDetailActivity, String str) {
        this.activity = jnTipsterDetailActivity;
        this.tipsterId = str;
    }

    @Override
    public void onError(Call call, Exception exception) {
        this.activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<TipsterDetail> result) {
        // A null reply shows the error state without a toast. Only a non-zero code that carries a
        // message also shows a toast.
        if (!ObjectUtils.isNotEmpty(result)) {
            this.activity.loadingView.showError();
        } else if (result.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(result.getData())) {
                // The detail is stored before bindDetail and the follow-up calls, because other
                // listeners such as the scroll and support handlers read activity.tipsterDetail.
                this.activity.tipsterDetail = result.getData();
                this.activity.bindDetail(this.activity.tipsterDetail);
                // loadPageData uses the id captured when this callback was created, while
                // sendFeedback reads the activity's current tipsterId.
                this.activity.loadPageData(this.tipsterId);
                this.activity.sendFeedback(this.activity.tipsterId);
            } else {
                this.activity.loadingView.showError();
            }
        } else {
            this.activity.loadingView.showError();
            if (ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(this.activity.context, result.getMessage());
            }
        }
    }
}
