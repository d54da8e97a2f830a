/*
 * Applies the area menu response to GovAreaActivity. On success it sets the page title in both
 * headers and in pageName, swaps the title background between a loaded image and the plain status
 * bar view, and hands the children to showMenus. It reads and writes the activity's
 * package-visible fields directly, so those views must be bound before a response arrives.
 */
package com.jalrirex.sys.ui.act;

import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.sys.R;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * Loads the area's current menu and its children. Both outcomes call refreshLayout.refreshComplete(), whether
 * the load came from a pull or a direct request.
 */
class GovAreaMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final GovAreaActivity activity;

    GovAreaMenuCallback(GovAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request shows the error view, and refreshComplete still runs so a
        // pull-to-refresh in progress is ended.
        activity.loadingView.showError();

        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        // Loading is hidden for any response; a non-zero code or empty data shows the error view.
        activity.loadingView.hide();

        activity.refreshLayout.refreshComplete();

        if (ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {

            //切换标题
            if (ObjectUtils.isNotEmpty(response.getData().getCurrent())) {
                // The current menu's name becomes the title of both the normal and the sticky
                // header, and pageName is kept equal to it.
                activity.headerView.setTitle(response.getData().getCurrent().getName());
                activity.stickyHeaderView.setTitle(response.getData().getCurrent().getName());
                activity.pageName = response.getData().getCurrent().getName();

                //切换标题样式
                if (ObjectUtils.isNotEmpty(response.getData().getCurrent().getBackground())) {
                    // With a background URL, the image goes into titleImage with the 1125x330
                    // placeholder until it loads. titleImage and statusBarView are toggled as a
                    // pair in both branches, so exactly one of them is visible.
                    ImageLoader2.getInstance()
                            .displayImage(activity.context, activity.titleImage, response.getData().getCurrent().getBackground(), R.drawable.app_config_placeholder_img_1125x330);
                    activity.titleImage.setVisibility(View.VISIBLE);
                    activity.statusBarView.setVisibility(View.GONE);

                    //切换标题背景图片，标题与状态栏前景色切换
                    if (activity.titleLayout.getVisibility() == View.VISIBLE) {
                        // The status bar style is changed only while titleLayout is visible: false
                        // is passed over the image and true over the plain bar.
                        activity.setLightStatusBar(false);
                    }
                    
                } else {
                    activity.titleImage.setVisibility(View.GONE);
                    activity.statusBarView.setVisibility(View.VISIBLE);

                    //切换标题背景图片，标题与状态栏前景色切换
                    if (activity.titleLayout.getVisibility() == View.VISIBLE) {
                        activity.setLightStatusBar(true);
                    }
                }
                
            }
            //显示楼层部分
            if (ObjectUtils.isNotEmpty(response.getData().getChildren())) {
                // An empty children list skips showMenus, so a refresh that returns no children
                // leaves the floors already on screen.
                activity.showMenus(response.getData().getChildren());
            }
        } else {
            activity.loadingView.showError();
        }
    }
}
