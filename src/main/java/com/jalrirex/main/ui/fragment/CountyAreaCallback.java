/*
 * Handles the reply to the county code request for the local channel: a usable code is stored on
 * the fragment and that county is loaded, otherwise the fragment's loading view shows an error.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GovAreaBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：地方频道-区县编码请求回调
 *
 */
class CountyAreaCallback extends JsonCallback<SingleResult<GovAreaBean>> {
    private final CountyPageFragment fragment;

    CountyAreaCallback(CountyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<GovAreaBean> response) {
        // A code of "0" counts as no county, so it takes the error branch just like an empty
        // reply.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getCode())
                && !"0".equals(response.getData().getCode())) {
            fragment.defaultCountyCode = response.getData().getCode();
            // An out_chengdu value of 1 sets the static hasLoaded flag, which is shared by every
            // CountyPageFragment instance.
            if (response.getData().getOut_chengdu() == 1) CountyPageFragment.hasLoaded = true;
            fragment.loadCounty(fragment.defaultCountyCode);
        } else {
            fragment.loadingView.showError();
        }
    }
}
