/*
 * Handles a refresh reply for UserFavActivity. It ends refreshing and shows the loading view's
 * error on a network failure or a null reply. A page with lists goes to handleListResult with
 * true, and then page advances.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.main.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class UserFavRefreshCallback extends JsonCallback<SingleResult<ContentListResult>> {
    final UserFavActivity activity;

    UserFavRefreshCallback(UserFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.refreshLayout.refreshComplete();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        // Runs on every reply, so the pull header always retracts.
        activity.refreshLayout.refreshComplete();
        if (response == null) {
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() != 0) {
            // A non-zero code only shows the server message.
            ToastUtil.show(activity.context, response.getMessage());
            return;
        }
        if (ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.handleListResult(true, response.getData());
            // After a filled first page, page goes from 1 to 2.
            activity.page++;
        } else {
            activity.handleListResult(false, null);
        }
    }
}
