/*
 * Routes the bottom bar's buttons to NewUserBenefitsActivity: back closes it, share sends its
 * content as a web page, refresh scrolls to the top and starts a pull-to-refresh, and close does
 * nothing. It reads the activity's package-visible fields directly.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

/**
 * 底部点击事件监听
 */
class DetailBottomClickListener implements DetailBottomView3.OnBottomThreeClickListener {
    private final NewUserBenefitsActivity activity;

    DetailBottomClickListener(NewUserBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }


    @Override
    public void onShare() {
        // Share does nothing while the activity's content field is empty.
        if (ObjectUtils.isNotEmpty(activity.content)) {
            ShareManager.shareWebPage(activity.context, activity.content.getUrl(), activity.content.getThumb(), activity.content.getThumb_share(),
                    activity.content.getTitle(), activity.content.getDescription(), activity.pageName, "content_view_share",
                    "长按二维码\n阅读全文", null);
        }
    }

    @Override
    public void onRefresh() {
        // Scrolling to the top first lets the refresh header show; autoRefresh then runs the
        // handler set on ptrLayout, PtrRefreshListener, which reloads the detail.
        activity.scrollView.scrollTo(0, 0);
        activity.ptrLayout.autoRefresh();
    }

    @Override
    public void onClose() {

    }
}
