/*
 * Handles the reply to the tipster detail request. A successful reply with data is stored in the
 * activity's detail field. That reply then drives binding, the related-content load and the view
 * record, the last two keyed by the tipster id given at construction. A network error, a null
 * reply, a non-zero code or empty data all switch the loading view to its error state.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class TipsterDetailLoadCallback extends JsonCallback<SingleResult<TipsterDetail>> {

    final TipsterDetailActivity activity;

    final String tipsterId;

    TipsterDetailLoadCallback(TipsterDetailActivity activity, String tipsterId) {
        this.activity = activity;
        this.tipsterId = tipsterId;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<TipsterDetail> response) {
        if (!ObjectUtils.isNotEmpty(response)) {
            activity.loadingView.showError();
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                activity.detail = response.getData();

                // Binding the detail, loading related news and then recording the view must follow
                // the store above, since each reads the activity's state.
                activity.showDetail(activity.detail);
                activity.loadRelated(tipsterId);

                activity.recordTipsterView(tipsterId);
            } else {
                activity.loadingView.showError();
            }
        } else {
            activity.loadingView.showError();
            // Only a non-zero code surfaces the server's message; empty data under code 0 shows
            // the error view without a toast.
            if (ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context, response.getMessage());
            }
        }
    }

}
