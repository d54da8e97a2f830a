/*
 * Shows a credit notice for a ServiceView when a reply has code 0 and a message holding the
 * #CREDIT# marker, with the marker removed; every other reply, including null, is ignored.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CreditResponseCallback extends JsonCallback<ObjResult> {
    final ServiceView view;

    CreditResponseCallback(ServiceView view) {
        this.view = view;
    }

    @Override
    public void onResponse(ObjResult result) {
        if(ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getMessage()) && result.getMessage().contains("#CREDIT#")){
            NoticeToast.showNotice(view.context, result.getMessage().replace("#CREDIT#", ""));
        }
    }

    /**
     * Transport failures are silently dropped.
     */
    @Override
    public void onError(Call call, Exception e) {

    }
}
