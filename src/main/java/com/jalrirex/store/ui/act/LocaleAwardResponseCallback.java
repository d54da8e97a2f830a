/*
 * Handles the award reply for the locale award page by storing the award in the activity's award
 * field and calling showAward, or by switching the loading view to its error state.
 */
package com.jalrirex.store.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class LocaleAwardResponseCallback  extends JsonCallback<SingleResult<Cdtv5MyAwardStruct>> {
    final Cdtv5GetAwardToLocaleActivity activity;

    LocaleAwardResponseCallback(Cdtv5GetAwardToLocaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<Cdtv5MyAwardStruct> response) {
        // The loading view is hidden before any check, so a null response, or code 0 with empty
        // data, leaves it hidden and shows nothing new.
        activity.loadingView.hide();
        if (ObjectUtils.isNotEmpty(response)) {
            if (response.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    activity.award = response.getData();
                    activity.showAward();
                }
            } else {
                activity.loadingView.showError();
            }
        }
    }
}
