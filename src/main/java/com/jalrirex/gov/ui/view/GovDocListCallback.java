/*
 * Receives the category reply for GovDocListView. Both outcomes end the pull-to-refresh animation.
 * A failure shows the loading view's error state. A reply with code 0 and data is appended to the
 * view's categories and the adapter is told.
 */
package com.jalrirex.gov.ui.view;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairCategoryBean;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class GovDocListCallback extends JsonCallback<ListResult<GovAffairCategoryBean>> {
    final GovDocListView view;

    GovDocListCallback(GovDocListView view) {
        this.view = view;
    }

    @Override
    public void onResponse(ListResult<GovAffairCategoryBean> response) {
        view.refreshLayout.refreshComplete();
        view.loadingView.hide();

        // A null reply, a non-zero code or empty data only hides the loading view. Rows already in
        // the list stay.
        if (ObjectUtils.isNotEmpty(response)&&response.getCode()==0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                Logger.debug(response.getData().toString());
                // Appends, so the refresh handler and onReload clear the list before requesting.
                view.categories.addAll(response.getData());
                view.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        view.refreshLayout.refreshComplete();
        view.loadingView.showError();
    }
}
