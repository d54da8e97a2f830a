/*
 * Applies the menu tree response to MenuTreeActivity. A code-zero response hides loading, sets the
 * header title, pageName and the tree's page name from the current menu, and passes the children
 * to the tree view.
 */
package com.jalrirex.sys.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class MenuTreeDataCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final MenuTreeActivity activity;

    MenuTreeDataCallback(MenuTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        // Loading is hidden only for a non-null response with code zero. If its data is then
        // empty, the page is left blank without the error view.
        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0) {
            activity.loadingView.hide();

            if (ObjectUtils.isNotEmpty(response.getData())) {
                if (ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
                    activity.header.setTitle(response.getData().getCurrent().getName());

                    activity.pageName = response.getData().getCurrent().getName();

                    // pageName is assigned just above, so the tree receives this response's name.
                    activity.treeView.setPageName(activity.pageName);
                }
                if (ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                    // initialIndex is passed to the tree with the children. An empty children list
                    // leaves the tree as it was.
                    activity.treeView.setData(response.getData().getChildren(), activity.initialIndex);

                }
            }
        } else {
            activity.loadingView.showError();
        }
    }
}
