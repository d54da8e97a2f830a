/*
 * Shows a points notice when a DepartmentView request returns a message containing the "#CREDIT#"
 * marker. The marker is removed before the text is displayed.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class CreditMessageCallback extends JsonCallback<ObjResult> {
    final DepartmentView owner;

    CreditMessageCallback(DepartmentView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ObjResult response) {
        // Replies with a nonzero code, with no message or without the marker, and failed requests
        // all show nothing.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getMessage())) {
            if (response.getMessage().contains("#CREDIT#"))
                NoticeToast.showNotice(owner.context, response.getMessage().replace("#CREDIT#", ""));
        }
    }


    @Override
    public void onError(Call call, Exception e) {
    }
}
