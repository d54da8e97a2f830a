/*
 * Handles the reply to the app details request made for TxtImgNewActivity. A network error shows
 * the loading view's error state and a toast. A good reply sets the header title and passes the
 * current entry's description, as HTML, to the activity's renderHtml.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.AppDetailsInfor;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 内容页 版本详情回调
 */
class AppDetailsCallback extends JsonCallback<SingleResult<AppDetailsInfor>> {
  final TxtImgNewActivity activity;

  AppDetailsCallback(TxtImgNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e) {
    activity.loadingView.showError();
    ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
  }

  @Override
  public void onResponse(SingleResult<AppDetailsInfor> response) {
    // The double negative sends a null or empty reply to the error state and stops there.
    if (!ObjectUtils.isNotEmpty(response)) {
      activity.loadingView.showError();
      return;
    }

    // Only code 0 with data counts as success. If that data has no current entry, the title is set
    // but nothing is rendered.
    if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
      activity.headerView.setTitle(activity.title);
      if (ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
        activity.renderHtml(response.getData().getCurrent().getDescription());
      }
    } else {
      activity.loadingView.showError();
    }
  }
}
