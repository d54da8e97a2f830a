/*
 * Handles the reply to the floating ad request that FloatAdManager starts. A successful result
 * with data goes back to showFloatView, and the manager's close listener is notified from onAfter.
 */
package com.jalrirex.main.util;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AdBean;

import core.util.base.ObjectUtils;
import okhttp3.Call;

//广告回调
class AdCallback extends JsonCallback<SingleResult<AdBean>> {
    final FloatAdManager owner;

    AdCallback(FloatAdManager owner) {
        this.owner = owner;
    }

    /**
     * Calls the owner's CloseListener whenever one is set, whether or not an ad was shown.
     */
    public void onAfter() {
        super.onAfter();
        if (ObjectUtils.isNotEmpty(this.owner.listener)) {
            this.owner.listener.onClose();
        }
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(SingleResult<AdBean> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            this.owner.showFloatView(response.getData());
        }
    }
}
