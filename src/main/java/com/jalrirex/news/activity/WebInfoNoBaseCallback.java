/*
 * Handles the web info reply for TxtImgNewActivityNoBase's loadCatData. An error shows the error
 * state and a toast. Code 0 with data hides the loading view, stores the data and calls
 * showWebInfo. A null reply, another code or missing data shows the error view, from which
 * onReload can retry.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.news.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;
import okhttp3.Call;

class WebInfoNoBaseCallback extends JsonCallback<SingleResult<WebInfo>> {
  final TxtImgNewActivityNoBase activity;

  WebInfoNoBaseCallback(TxtImgNewActivityNoBase activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e) {
    activity.loadingView.showError();
    ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
  }

  @Override
  public void onResponse(SingleResult<WebInfo> response) {
    if (response == null) {
      activity.loadingView.showError();
      Logger.debug("--------->response==null");
      return;
    }
    if (response.getCode()==0&&response.getData()!=null) {
      activity.loadingView.hide();
      // Must be assigned first, because showWebInfo does nothing while webInfo is null.
      activity.webInfo = response.getData();
      activity.showWebInfo();
    }else{
      activity.loadingView.showError();
    }
  }
}
