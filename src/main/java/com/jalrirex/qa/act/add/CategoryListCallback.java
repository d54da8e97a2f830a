/*
 * Handles the category list response for the activity, hiding its loading view on both success and
 * error. A reply with code 0 and non-empty data replaces the activity's categories with the
 * returned ones. Any other reply clears the default text and category id. On error only a
 * network-error toast is shown, and the stored values stay.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaCategoryBean;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class CategoryListCallback extends JsonCallback<ListResult<QaCategoryBean>> {
    final AddQaActivity activity;

    CategoryListCallback(AddQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<QaCategoryBean> listResult) {
        activity.loadingView.hide();
        if (ObjectUtils.isNotEmpty(listResult) && listResult.getCode() == 0 && ObjectUtils.isNotEmpty(listResult.getData())) {
            activity.categories.clear();
            activity.categories.addAll(listResult.getData());
        } else {
            activity.defaultText = "";
            activity.categoryId = "";
        }
        // Runs on both paths, so the label shows either the kept default text or an empty string.
        activity.categoryTv.setText(activity.defaultText);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.hide();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }
}
