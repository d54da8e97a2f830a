/*
 * Handles the category-list reply for a DianBoViewNew. A code of 0 stores the result on the view
 * and renders it. A null reply, any other code or a network error shows the view's error state,
 * and the last two also show a toast. onAfter ends the view's pull-to-refresh after each request.
 */
package com.jalrirex.main.demand;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CateListStruct;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class CateResponseCallback extends JsonCallback<SingleResult<CateListStruct>> {

    final DianBoViewNew view;

    CateResponseCallback(DianBoViewNew view) {
        this.view = view;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        view.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Call call, Exception e) {
        view.loadingView.showError();
        ToastUtil.show(view.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<CateListStruct> response) {
        if (response == null) {
            view.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            view.catResult = response;
            view.renderCategories();
        } else {
            view.loadingView.showError();
            ToastUtil.show(view.context, response.getMessage() + "");
        }
    }

}
