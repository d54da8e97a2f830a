/*
 * Binds a home-page gather to an embedded CommonWebView and loads its URL on every bind. The web
 * view is sized only on the first bind of a given gather to this holder. The gather's
 * createViewHolder flag records that sizing has been done. It is cleared whenever the bean is not
 * equal to the one this holder last showed, so a recycled holder resizes for a new gather but
 * skips resizing on repeated binds of the same one.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.ui.view.webview.CommonWebView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import com.jalrirex.app.base.image.ScreenUtil2;

/**
 * description: 网页
 */

public class WebViewHolder extends RecyclerView.ViewHolder {
    private BaseBean currentBean;
    private Context context;
    private CommonWebView webView;

    public WebViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        webView = (CommonWebView) itemView.findViewById(R.id.common_webview);
    }

    public void bind(BaseBean bean) {
        if (ObjectUtils.isNotEmpty(bean) && bean instanceof HomePageGather) {
            HomePageGather gather = (HomePageGather) bean;
            // Compared with equals against the previous bean. A different gather has its flag
            // reset, which forces the sizing block below to run.
            if (!gather.equals(currentBean)) {
                gather.setCreateViewHolder(false);
            }
            currentBean = bean;
            Logger.debug("CommonWebView---Title: " + gather.getTitle());
            if (!gather.isCreateViewHolder()) {
                gather.setCreateViewHolder(true);
                webView.setFirst(true);
                // Height defaults to 1 pixel when the gather's height is zero or negative.
                // Otherwise the value is treated as dp, so 200 becomes dip2px(context, 200).
                int height = 1;
                if (gather.getHeight() > 0) {
                    height = ScreenUtil2.dip2px(context, gather.getHeight());
                }
                // The cast requires the web view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.height = height;
                webView.setLayoutParams(layoutParams);
            }
            webView.loadUrl(gather.getUrl());
        }
    }

}
