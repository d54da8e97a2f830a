/*
 * Request callback whose response and error handlers are both empty, so the result of the call it
 * is attached to is discarded and the screen is left unchanged.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class TipsterDetailIgnoreCallback extends JsonCallback<ObjResult> {

    final TipsterDetailActivity activity;

    TipsterDetailIgnoreCallback(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ObjResult response) {
    }

    @Override
    public void onError(Call call, Exception e) {
    }

}
