/*
 * Handles the address-list fetch result. It ends the pull-to-refresh animation, then either
 * replaces activity.addresses with the returned data and picks the list or empty view, or shows
 * the loading view's error state. A network failure takes the same error path and adds a generic
 * HTTP error toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.user.R;

import okhttp3.Call;

class AddressListCallback extends JsonCallback<ListResult<UserAddress>> {

    final AddressListActivity activity;
    @Override
    public void onResponse(ListResult<UserAddress> response) {
        // Runs first so the refresh header stops on every reply, including a null one.
        activity.refreshLayout.refreshComplete();
        if (response == null) {
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            // The old entries are cleared before new ones are added, so a code-0 reply with no
            // data leaves an empty list rather than stale rows.
            activity.addresses.clear();
            if (ObjectUtils.isNotEmpty(response.getData())){
                activity.addresses.addAll(response.getData());
                if (ObjectUtils.isNotEmpty(activity.addresses)){
                    activity.showAddressList();
                } else {
                    activity.showEmptyState();
                }
                // Only reached when the data was non-empty; the empty branch skips this call.
                activity.refreshAddressList();
            } else {
                activity.showEmptyState();
            }
        } else {
            activity.loadingView.showError();
            ToastUtil.show(activity.context, response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
        activity.refreshLayout.refreshComplete();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }
}
