/*
 * Receives the category reply for GovAffairCategoryListView. Both outcomes end the pull-to-refresh
 * animation. A failure switches the loading view to its error state. A reply with code 0 and data
 * appends the categories to the view's list and refreshes its adapter.
 */
package com.jalrirex.gov.ui.view;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairCategoryBean;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class GovAffairCategoryListCallback extends JsonCallback<ListResult<GovAffairCategoryBean>> {
    final GovAffairCategoryListView view;

    GovAffairCategoryListCallback(GovAffairCategoryListView view) {
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e) {
        view.refreshLayout.refreshComplete();
        view.loadingView.showError();
    }

    @Override
    public void onResponse(ListResult<GovAffairCategoryBean> response) {
        view.refreshLayout.refreshComplete();
        view.loadingView.hide();

        // A null reply, a non-zero code or empty data only hides the loading view, and the list
        // keeps what it had.
        if (ObjectUtils.isNotEmpty(response)&&response.getCode()==0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                Logger.debug(response.getData().toString());
                // Appends instead of replacing, so the list must be cleared before each new
                // request.
                view.categories.addAll(response.getData());
                view.adapter.notifyDataSetChanged();
            }
        }
    }
}
