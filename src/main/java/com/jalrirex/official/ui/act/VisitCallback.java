/*
 * Receives the reply to the visit report sent by reportVisit. Both handlers are empty, so the
 * outcome never changes the page.
 */
package com.jalrirex.official.ui.act;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class VisitCallback extends JsonCallback<ObjResult> {
    final OfficialMainActivity activity;

    VisitCallback(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ObjResult response) {

    }


    @Override
    public void onError(Call call, Exception ex) {
    }
}
