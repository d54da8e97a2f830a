/*
 * Network callback for GroupGridView's child-menu request. It stops the pull-to-refresh spinner if
 * one is running. A successful, non-empty result replaces the menus and rebuilds the rows; an
 * empty result shows a "data is empty" error, and a failure shows the generic error with a reload
 * option.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class MenuLoadCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final GroupGridView groupGrid;

    MenuLoadCallback(GroupGridView groupGridView) {
        this.groupGrid = groupGridView;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.groupGrid.loadingView.showError();
        // refreshComplete runs only while a refresh is active, because the first load and reloads
        // from the error view start without one.
        if (this.groupGrid.refreshLayout.isRefreshing()) {
            this.groupGrid.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if (this.groupGrid.refreshLayout.isRefreshing()) {
            this.groupGrid.refreshLayout.refreshComplete();
        }
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // Old menus are cleared only once new ones arrive, so an empty result keeps the
            // earlier rows behind the error overlay.
            if (ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                this.groupGrid.loadingView.hide();
                this.groupGrid.menus.clear();
                this.groupGrid.menus.addAll(response.getData().getChildren());
                this.groupGrid.fillMenus();
            } else {
                // An empty result uses its own message instead of the generic error.
                this.groupGrid.loadingView.showErrorWithMessage("数据为空");
            }
        } else {
            this.groupGrid.loadingView.showError();
        }
    }
}
