/*
 * Passes the reply's data to host.setTempAndLimitData whenever the code is 0, even if that data is
 * null. Null replies, other codes and request errors leave the header unchanged.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.TempAndLimit;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class HomeHeaderTempAndLimitCallback extends JsonCallback<SingleResult<TempAndLimit>> {
    final HomeHeaderView host;

    HomeHeaderTempAndLimitCallback(HomeHeaderView homeHeaderView) {
        host = homeHeaderView;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<TempAndLimit> response) {
        if (null == response) {
            return;
        }

        if (response.getCode() == 0) {
            host.setTempAndLimitData(response.getData());
        }
    }
}
