/*
 * Receives the column-list response for the header ad and gives its first item to the header view.
 * Errors are ignored, so the banner keeps its earlier state.
 */
package com.jalrirex.qa.act.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class QaAdCallback extends JsonCallback<SingleResult<ConListData>> {
    QaAdCallback(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void onResponse(SingleResult<ConListData> paramSingleResult) {
        //防止页面销毁后调页面刷新造成空指针
        if (activity.isFinishing()) {
            return;
        }
        // The ad is set only for code 0 with a data object and a nonempty list. Any other response
        // leaves the banner as it is.
        if ((ObjectUtils.isNotEmpty(paramSingleResult)) && (paramSingleResult.getCode() == 0) && (ObjectUtils.isNotEmpty(paramSingleResult.getData())) && (ObjectUtils.isNotEmpty(paramSingleResult.getData().getLists()))) {
            ContentStruct localContentStruct = (ContentStruct) paramSingleResult.getData().getLists().get(0);
            activity.headView.setAdData(localContentStruct);
        }
    }

    @Override
    public void onError(Call paramCall, Exception paramException) {
    }
}
