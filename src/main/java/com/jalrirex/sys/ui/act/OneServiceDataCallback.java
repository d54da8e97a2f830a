/*
 * Applies a fetched block to OneServiceActivity. When code is zero and data, a name and menus are
 * all present, it sets pageName and the header title and binds the menus. If any of these is
 * missing, it shows the error view.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BlockDetailList;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class OneServiceDataCallback extends JsonCallback<SingleResult<BlockDetailList>> {
    final OneServiceActivity activity;

    OneServiceDataCallback(OneServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<BlockDetailList> response) {
        // Loading is hidden for every response before the checks, so a rejected response ends on
        // the error view.
        activity.loadingView.hide();

        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getName())
                && ObjectUtils.isNotEmpty(response.getData().getMenus())) {
            activity.pageName = response.getData().getName();
            activity.headerView.setTitle(response.getData().getName());
            activity.bindMenus(response.getData().getMenus());

        } else {
            activity.loadingView.showError();
        }
    }
}
