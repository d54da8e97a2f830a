/*
 * Applies the menu reply for GovAreaSelectedActivity. It ends the refresh, loads the header
 * background, and sets the page name, header title and center label from the current area. It then
 * passes the child menus to setMenus.
 */
package com.jalrirex.gov.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.gov.R;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class AreaMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final GovAreaSelectedActivity activity;

    AreaMenuCallback(GovAreaSelectedActivity govAreaSelectedActivity) {
        this.activity = govAreaSelectedActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
        // An error also completes the refresh, so the pull header is released on failure as well.
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        // Loading is hidden before the reply is checked; a non-zero code or empty data shows
        // the error view.
        activity.loadingView.hide();
        activity.refreshLayout.refreshComplete();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
            if (ObjectUtils.isNotEmpty(response.getData().getCurrent().getBackground())) {
                // The image is loaded only when a background URL is present, with the placeholder
                // drawable shown meanwhile.
                ImageLoader2.getInstance().displayImage(activity.context, activity.titleImg, response.getData().getCurrent().getBackground(), R.drawable.app_config_placeholder_img_1125x330);
            }
            String cname = response.getData().getCurrent().getName();
            activity.pageName = response.getData().getCurrent().getName();
            // The header title always gets the suffix 政务 appended, whatever the name ends with.
            activity.headerView.setTitle(response.getData().getCurrent().getName() + "政务");
            // The label avoids doubling the suffix: a name ending in 政务 gets only 服务中心, and any
            // other name gets 政务服务中心. For example, both 市政务 and 市 become 市政务服务中心.
            if (cname.endsWith("政务")) {
                activity.govAreaTxt.setText(cname + "服务中心");
            } else {
                activity.govAreaTxt.setText(cname + "政务服务中心");
            }
            // setMenus is skipped when the children list is empty.
            if (ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                activity.setMenus(response.getData().getChildren());
            }
        } else {
            activity.loadingView.showError();
        }
    }
}
