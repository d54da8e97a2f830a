package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * Child menus are fetched before the content. The content request is sent from onAfter.
 */
class XHomeMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {

    final XHomeViewNew homeView;

    XHomeMenuCallback(XHomeViewNew homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // onAfter follows both success and error, so the content request is sent even when the
        // menu call fails.
        homeView.requestColumnData(homeView.menuCallback);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Error handled by onAfter which triggers content request
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if (ObjectUtils.isNotEmpty(response) && 0 == response.getCode() && response.getData() != null) {
            // Only a code-0 response with data replaces childrenMenus. Its data must be non-null, as
            // setItemLayoutType is called on it.
            homeView.childrenMenus = response.getData();
            homeView.childrenMenus.setItemLayoutType(65360);
        }
    }
}
