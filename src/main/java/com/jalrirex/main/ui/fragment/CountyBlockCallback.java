/*
 * Fills the service menu grid of CountyPageFragmentNew from the block reply by replacing the
 * fragment's serviceMenus list and handing that list to the grid.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BlockDetailList;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：地方频道-服务菜单请求回调
 *
 */
class CountyBlockCallback extends JsonCallback<SingleResult<BlockDetailList>> {
    private final CountyPageFragmentNew fragment;

    CountyBlockCallback(CountyPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<BlockDetailList> response) {
        // The loading view is hidden first, so a bad reply shows the error view straight after
        // hiding it.
        fragment.loadingView.hide();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getMenus())) {
            // Clearing before addAll keeps a repeated reply from appending duplicate menus.
            fragment.serviceMenus.clear();
            fragment.serviceMenus.addAll(response.getData().getMenus());
            fragment.serviceGridView.setMenus(fragment.serviceMenus);
        } else {
            fragment.loadingView.showError();
        }
    }
}
