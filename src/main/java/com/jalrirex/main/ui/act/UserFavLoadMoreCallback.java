/*
 * Handles a load-more reply for UserFavActivity. It ends the load-more state, then appends a
 * non-empty page through handleListResult with false and advances page, or passes null when the
 * page has no lists.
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

class UserFavLoadMoreCallback extends JsonCallback<SingleResult<ContentListResult>> {
    final UserFavActivity activity;

    UserFavLoadMoreCallback(UserFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error marks load-more as failed and shows the common http error toast.
        activity.refreshLayout.setLoadMoreFail();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        // Load-more is completed and hasMore set to true before any checks, so a null or error
        // reply leaves them that way too.
        activity.refreshLayout.loadMoreComplete(true);
        activity.hasMore = true;
        if (response == null) {
            // A null reply marks load-more as failed and keeps the loaded rows.
            activity.refreshLayout.setLoadMoreFail();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() != 0) {
            // A non-zero code shows the server message and leaves page unchanged.
            ToastUtil.show(activity.context, response.getMessage());
            return;
        }

        if (ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.handleListResult(false, response.getData());
            // page moves on only when rows came back, e.g. from 2 to 3, so an empty reply asks for
            // the same page next time.
            activity.page++;
        } else {
            activity.handleListResult(false, null);
        }
    }
}
