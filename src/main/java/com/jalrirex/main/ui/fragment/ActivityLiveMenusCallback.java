/*
 * Handles the JSON reply to the live page's menu request. A result with code 0 and non-empty data
 * and children hides the loading view and builds the fragment's pages from those children. A
 * missing result, any other code, empty children or a network error shows the loading view's error
 * state instead.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ActivityLiveMenusCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {

    final ActivityLivePageFragment page;

    ActivityLiveMenusCallback(ActivityLivePageFragment outer){
        page = outer;
    }

    @Override
    public void onError (Call call, Exception e) {
        page.loadingView.showError();
    }

    @Override
    public void onResponse (SingleResult<ChildrenMenuList> dataSingleResult) {
        if (ObjectUtils.isNotEmpty(dataSingleResult) && dataSingleResult.getCode() == 0 && ObjectUtils.isNotEmpty(dataSingleResult.getData())
                && ObjectUtils.isNotEmpty(dataSingleResult.getData().getChildren())) {
            page.loadingView.hide();
            page.buildPages(dataSingleResult.getData().getChildren());
        } else {
            page.loadingView.showError();
        }
    }
}
