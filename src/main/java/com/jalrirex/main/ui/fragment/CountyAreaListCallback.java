/*
 * Handles the county list reply. The first entry sets the header title and the stored county name,
 * and its position id and menu id drive the list view's page load; an empty or failed reply shows
 * the error state.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.official.AreaInfoBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：地方频道-区县列表回调
 *
 */
class CountyAreaListCallback extends JsonCallback<ListResult<AreaInfoBean>> {
    private final CountyPageFragment fragment;

    CountyAreaListCallback(CountyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ListResult<AreaInfoBean> response) {
        // Only the first entry of the list is used, and the non-empty check keeps get(0) in range.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            fragment.loadingView.hide();
            fragment.header.setTitle(response.getData().get(0).getName());
            fragment.countyName = response.getData().get(0).getName();
            fragment.countyListView.loadPage(fragment.tag, response.getData().get(0).getType_data().getPosition_id()
                    , response.getData().get(0).getMenu_id(), true);
        } else {
            fragment.loadingView.showError();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The exception is printed before the error state is shown, so failures still reach the
        // log.
        e.printStackTrace();
        fragment.loadingView.showError();
    }
}
