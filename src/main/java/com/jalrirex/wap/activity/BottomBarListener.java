/*
 * Handles the detail page's bottom bar for the web activity, reading and driving the activity's
 * webView, url, share fields and refresh layout. Back and close end in the same exit rule: when
 * the page was opened from an ad, the main route is opened instead of closing the activity.
 */
package com.jalrirex.wap.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ObjectUtils;

/**
 * 监听底部按钮
 *
 */
class BottomBarListener implements DetailBottomView3.OnBottomThreeClickListener {
    final WebInnerOpenActivity activity;

    BottomBarListener(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // Back first steps through the WebView's own history and leaves the page only when no
        // history is left.
        if (activity.webView.canGoBack()){
            activity.webView.goBack();
        }else {
            if (activity.isAd){//广告跳转到主页面
                ARouter.getInstance().build("/universal_main/Main").navigation();
            }else {
                activity.closeActivity();
            }
        }
    }

    @Override
    public void onShare() {
        ShareManager.shareTextContent(activity.appContext, activity.shareTitle, "Wap页面分享", activity.shareImageUrl, activity.webView.getUrl(), activity.description, null);
    }

    @Override
    public void onRefresh() {
        // Reloads the page on screen, falling back to the activity's stored url when the WebView
        // reports no url.
        if( ObjectUtils.isNotEmpty(activity.webView.getUrl())) {
            activity.webView.loadUrl(activity.webView.getUrl());
        }else{
            activity.webView.loadUrl(activity.url);
        }
        activity.refreshLayout.autoRefresh();
    }

    @Override
    public void onClose() {
        if (activity.isAd){
            ARouter.getInstance().build("/universal_main/Main").navigation();
        }else {
            activity.closeActivity();
        }
    }
}
