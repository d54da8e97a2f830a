/*
 * Receives a block's detail and shows its menus in the block view. The pull-to-refresh animation
 * is ended whether the request fails or answers.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BlockDetailList;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Callback for loading block menus.
 */
class SysBlockMenusCallback extends JsonCallback<SingleResult<BlockDetailList>> {

    final SysBlockView view;

    SysBlockMenusCallback(SysBlockView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The refresh indicator is stopped before the error view is shown, so a failed request
        // does not leave the list spinning.
        view.ptrLayout.refreshComplete();
        view.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<BlockDetailList> response) {
        view.ptrLayout.refreshComplete();
        view.loadingView.hide();
        // With code 0, menus are shown only when the data, its name and its menus are all
        // non-empty. Otherwise the loading view stays hidden and nothing is shown. An empty
        // response or a non-zero code shows the error view.
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode()) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                if (ObjectUtils.isNotEmpty(response.getData().getName())) {
                    if (ObjectUtils.isNotEmpty(response.getData().getMenus())) {
                        view.showMenus(response.getData().getMenus());
                    }
                }
            }
        } else {
            view.loadingView.showError();
        }
    }
}
