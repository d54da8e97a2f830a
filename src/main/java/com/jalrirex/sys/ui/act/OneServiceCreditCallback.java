/*
 * Shows a points-earned notice after a server call: when the result has code 0 and its message
 * contains the #CREDIT# marker, the marker is stripped and the remaining text is shown through
 * NoticeToast in the activity's context, while errors are ignored.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class OneServiceCreditCallback extends JsonCallback<ObjResult> {
    final OneServiceActivity activity;

    OneServiceCreditCallback(OneServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ObjResult objectResult) {
        //加积分提示
        if(ObjectUtils.isNotEmpty(objectResult) && objectResult.getCode() == 0 && ObjectUtils.isNotEmpty(objectResult.getMessage()) && objectResult.getMessage().contains("#CREDIT#")){
            NoticeToast.showNotice(activity.context, objectResult.getMessage().replace("#CREDIT#", ""));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
