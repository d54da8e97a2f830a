/*
 * Fills ServiceGridView3 from the children-menu response. On code 0 it hides the loading view,
 * takes the current node's name as the category and page name, and passes the child menus with the
 * owner's page title to the menu tree. Null or nonzero responses and errors show the error state
 * instead. onAfter notifies the owner's load-end listener if one is set.
 */
package com.jalrirex.main.ui.view.service;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ChildrenMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {

    final ServiceGridView3 owner;
    ChildrenMenuCallback(ServiceGridView3 view){
        owner=view;
    }

    @Override
    public void onAfter() {
        super.onAfter();

        // The listener is optional, so it is checked before the call.
        if(ObjectUtils.isNotEmpty(owner.loadEndListener)){
            owner.loadEndListener.onLoadEnd();
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadingView.showError();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            owner.loadingView.hide();

            if(ObjectUtils.isNotEmpty(response.getData())){
                // Each part of the data is applied only when present, so a response without the
                // current node keeps the previous category name.
                if(ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
                    owner.categoryName = response.getData().getCurrent().getName();
                    owner.menuTreeView.setPageName(owner.categoryName);
                }
                if(ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                    owner.menuTreeView.setData(response.getData().getChildren(), owner.pageTitle);
                }
            }

        }else{
            owner.loadingView.showError();
        }
    }



}
