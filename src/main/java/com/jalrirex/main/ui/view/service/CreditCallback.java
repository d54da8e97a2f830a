/*
 * Receives the result of the credit request started by ChildrenServiceView. A successful response
 * whose message carries the marker is shown as a notice toast on the owner's context. Errors and
 * all other responses are ignored without any visible effect.
 */
package com.jalrirex.main.ui.view.service;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CreditCallback extends JsonCallback<ObjResult> {

    final ChildrenServiceView owner;
    CreditCallback(ChildrenServiceView view){
        owner=view;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(ObjResult response) {

        if( ObjectUtils.isNotEmpty(response)&&response.getCode()==0 ){

            // 消息带有 #CREDIT# 标记时去掉标记后提示
            if (ObjectUtils.isNotEmpty(response.getMessage())&&response.getMessage().contains("#CREDIT#")) {
                // replace removes every occurrence of the marker, e.g. "+5#CREDIT#" becomes "+5".
                String credit = response.getMessage().replace("#CREDIT#", "");
                NoticeToast.showNotice(owner.context, credit);
            }

        }
    }

}
