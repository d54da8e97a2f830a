package com.jalrirex.main.ui.fragment;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * Callback for the classify list request of TipsterPageFragment.
 */
class ClassifyCallback extends JsonCallback<SingleResult<ClassifyBean>> {

    /**
     * Drops the result once the host activity is finishing. The cast assumes the fragment's
     * context is an Activity. With no context at all, onError drops the result and onResponse continues.
     */
    final TipsterPageFragment fragment;

    ClassifyCallback(TipsterPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!ObjectUtils.isNotEmpty(fragment.getContext())
                || ((Activity) fragment.getContext()).isFinishing()) return;
        ToastUtil.show(fragment.hostActivity, fragment.getResources().getString(R.string.common_http_error));
        fragment.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ClassifyBean> response) {
        if (ObjectUtils.isNotEmpty(fragment.getContext())
                && ((Activity) fragment.getContext()).isFinishing()) return;

        // Success needs a response with code 0 and a non-empty classify list. Anything else shows
        // the error view.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                ObjectUtils.isNotEmpty(response.getData()) &&
                ObjectUtils.isNotEmpty(response.getData().getClassify())) {
            fragment.loadingView.hide();
            // Clear first so a repeated response replaces the tabs rather than appending to them.
            // initNavigator reads classifyList, so the list must be filled before it runs.
            fragment.classifyList.clear();
            fragment.classifyList.addAll(response.getData().getClassify());
            fragment.initNavigator();
            fragment.classifyBean=response.getData();
            TipsterPageFragment.populatePagesOf(fragment, fragment.classifyList);
        } else {
            fragment.loadingView.showError();
        }
    }
}
