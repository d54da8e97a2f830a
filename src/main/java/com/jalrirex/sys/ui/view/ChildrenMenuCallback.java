/*
 * Handles the reply to a children-menu request for a SysMenuView: it hides the loading view and
 * hands the children to the view to build its tabs, or shows the error state.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ChildrenMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final SysMenuView menuView;

    ChildrenMenuCallback(SysMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed call is handled the same way as a bad reply: the error view is shown and any
        // listener gets an empty failure message.
        this.menuView.loadingView.showError();
        if (ObjectUtils.isNotEmpty(this.menuView.loadListener)) {
            this.menuView.loadListener.onLoadFailed("");
        }

    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> result) {
        // Success needs all four: a result, code 0, data, and a non-empty children list. A code-0
        // reply with no children counts as a failure.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getChildren())) {
            this.menuView.loadingView.hide();
            if (ObjectUtils.isNotEmpty(this.menuView.loadListener)) {
                this.menuView.loadListener.onMenuLoaded(result.getData().getCurrent());
            }

            // bindTabs runs after setTabData and gets the view's tabEntities as they are at that
            // moment.
            this.menuView.setTabData(result.getData().getChildren());
            this.menuView.bindTabs(this.menuView.tabEntities);
        } else {
            this.menuView.loadingView.showError();
            if (ObjectUtils.isNotEmpty(this.menuView.loadListener)) {
                this.menuView.loadListener.onLoadFailed("");
            }
        }

    }
}
