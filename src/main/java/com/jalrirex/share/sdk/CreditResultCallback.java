/*
 * Handles the reply to a points request and shows its message as a notice on ShareManager's static
 * context. Errors are ignored.
 */
package com.jalrirex.share.sdk;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 加积分回调
 */
final class CreditResultCallback extends JsonCallback<ObjResult> {
    @Override
    public void onResponse(ObjResult response) {
        // Needs code 0 and the #CREDIT# marker; for example, "+5#CREDIT#" shows "+5", and a
        // message without the marker shows nothing.
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
            NoticeToast.showNotice(ShareManager.context, response.getMessage().replace("#CREDIT#", ""));
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

}
