/*
 * Both handlers have empty bodies, so neither a reply nor a network failure changes the UI or
 * shows a message. The stored activity is never read.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

// -------------------------- 空回调（用于无需处理响应的接口） --------------------------
class EmptyObjCallback extends JsonCallback<ObjResult> {
    final JnTipsterDetailActivity activity;

    EmptyObjCallback(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // com.jalrirex.app.common.api.JsonCallback
    public void onResponse(ObjResult result) {
    }
    @Override // com.jalrirex.app.common.api.JsonCallback
    public void onError(Call call, Exception exception) {
    }
}
