package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.ObjectUtils;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.official.model.OfficialDetailBean;

import okhttp3.Call;

/**
 * Handles the detail response: picks the tab mode and binds the header, then always goes on to
 * load services.
 */
class DetailCallback extends JsonCallback<SingleResult<OfficialDetailBean>> {
    final OfficialMainActivity activity;

    DetailCallback(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request only shows the error view. In this path loadServices is not called.
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<OfficialDetailBean> data) {
        if (ObjectUtils.isNotEmpty(data) && data.getCode() == 0 &&
                ObjectUtils.isNotEmpty(data.getData())) {
            OfficialDetailBean detailBean = data.getData();
            // A type id of exactly "1" binds the description header, whose fields feed the main
            // tabs (mode "2"). Any other id, or a missing type, binds the other header, whose
            // application list feeds the service tabs (mode "1").
            if (ObjectUtils.isNotEmpty(detailBean.getType()) &&
                    "1".equals(detailBean.getType().getId())) {
                activity.tabMode = "2";
                activity.bindDescDetail(detailBean);
            } else {
                activity.tabMode = "1";
                activity.bindOtherDetail(detailBean);
            }
        } else {
            activity.loadingView.showError();
        }

        // This runs for both good and error responses, so services still load when the detail is
        // empty.
        activity.loadServices(activity.officialId);
    }
}
