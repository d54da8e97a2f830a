/*
 * Steers page loading for the host OpenWebView: it tracks the current page URL, toggles the error
 * layout, asks before continuing past SSL errors, and routes links. shouldOverrideUrlLoading is
 * the central switch. Non-HTTP schemes go to other apps, marker URLs open app screens or share,
 * and content-parse URLs are decoded into a ContentStruct. In openMode 1, link taps open a new
 * page. The needsRefresh flag ties the callbacks together: onReceivedError sets it, onPageFinished
 * shows or hides the error layout from it, and the next intercepted navigation clears it.
 */
package com.jalrirex.main.ui.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class OpenWebViewClient extends WebViewClient {
    final OpenWebView webView;

    OpenWebViewClient(OpenWebView webView) {
        this.webView = webView;
    }

    /** The page being loaded is the one the JS bridge answers to, from its start. */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.pageUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.pageUrl = url;
        // The error layout follows needsRefresh, so a page that failed earlier keeps showing it
        // even though loading finished.
        webView.loadingView.hide();
        if (webView.needsRefresh) {
            webView.errorLayout.setVisibility(View.VISIBLE);
        } else {
            webView.errorLayout.setVisibility(View.GONE);
        }
        Logger.debug("finish url: " + webView.pageUrl);

        // Both scripts run after every finished page. The second passes the page's full HTML to
        // the JavaScript interface registered as java_obj, which must exist for getSource to be
        // reached.
        webView.webView.loadUrl("javascript:down_game_list()");
        view.loadUrl("javascript:window.java_obj.getSource" +
                "('<html>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("onReceivedError failingUrl: " + failingUrl + ",description: " + description);

        // The flag outlives this call, so the onPageFinished that follows a failed load keeps the
        // error layout visible.
        webView.needsRefresh = true;
        webView.errorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load stays paused until the user answers, and SslErrorCallback turns the answer into
        // proceed or cancel on the handler.
        ConfirmDialogView dialog = new ConfirmDialogView(webView.dialogLayout);
        dialog.setMessage("SSL认证失败，是否继续访问？");
        dialog.setConfirmText("继续");
        dialog.setCancelText("取消");
        dialog.setListener(new SslErrorCallback(this, handler));
        dialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("OpenWebView shouldOverrideUrlLoading");
        // Each intercepted navigation clears content parsed earlier, so pendingContent only holds
        // what this URL produced.
        webView.pendingContent = null;
        //js屏蔽顶部下拉刷新功能
        if (url.contains("omt_hideTopRefresh=1")) {
            webView.refreshLayout.setEnabled(false);
        }
        //统一页面显示
        webView.errorLayout.setVisibility(View.GONE);
        webView.needsRefresh = false;
        // Schemes such as tel: are handed to any app that can view them. If none can, the
        // exception is swallowed and the WebView still does not load the URL.
        if (!url.startsWith("https:") && !url.startsWith("http:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                ((Activity) webView.context).startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        // The marker checks are substring matches tried in order, so a URL containing several
        // markers takes the first branch that matches.
        if (url != null && url.contains("/deviceupfile")) {
            webView.showSharePopup();
            return true;
        } else if (ObjectUtils.isNotEmpty(url) && url.contains("/candoLogin")) {
            ARouter.getInstance().build("/universal_user/Login").navigation();
            return true;
        } else if (ObjectUtils.isNotEmpty(url) && url.contains("_Norridex_CanDo_Url_Parse.php?__=")) {
            ContentStruct contentStruct = ContentUrlParser.parseContentStruct(url);
            if (ObjectUtils.isNotEmpty(contentStruct)) {
                Logger.debug("jiexi erweima: " + contentStruct);
                webView.pendingContent = contentStruct;
                // switch_type picks the action. The register and login screens open for a result
                // with request code 1011, so the host activity's onActivityResult sees the
                // outcome.
                switch (webView.pendingContent.getSwitch_type()) {
                    case "regist":
                        ARouter.getInstance()
                                .build("/universal_user/RegActivity")
                                .withInt("type", 1)
                                .navigation((Activity) webView.context, 1011);
                        break;
                    case "login":
                        // A logged-in user whose mobile is already checked gets no screen, yet the
                        // URL is still consumed.
                        if (UserSession.isLogin()) {
                            if (!UserSession.getUserInfo().isMobile_checked()) {//已登录的情况下，去获取身份权限;
                                ARouter.getInstance()
                                        .build("/universal_user/PlatformCheckBind")
                                        .withInt("type", 1)
                                        .navigation((Activity) webView.context, 1011);
                            }
                        } else {//未登录，去登陆拿token
                            ARouter.getInstance()
                                    .build("/universal_user/Login")
                                    .withInt("type", 1)
                                    .navigation((Activity) webView.context, 1011);
                        }
                        break;
                    case "share":
                        // At least three values are needed, in the order link, title, body. The
                        // description serves as the thumbnail.
                        if (ObjectUtils.isNotEmpty(contentStruct.getSwitchValue()) && contentStruct.getSwitchValue().length > 2) {
                            String url1 = contentStruct.getSwitchValue()[0];
                            String title = contentStruct.getSwitchValue()[1];
                            String content = contentStruct.getSwitchValue()[2];
                            String thumb = contentStruct.getDescription();

                            ShareManager.shareLinkSimple(webView.context, title, content, url1, thumb, "", "content_view_share", null);
                        }
                        break;
                    default:
                        JumpUtils.openContent(webView.context, webView.pendingContent, "", "");
                        break;
                }
                return true;
            } else {
                // A URL with the parse marker that does not decode records pageUrl and then falls
                // through to normal loading.
                webView.pageUrl = url;
            }
        } else if (url.startsWith("baidumap:")) {
            // The map URL is consumed either way; without the map app installed, nothing happens.
            if (SystemUtils.isPackageInstalled((Activity) webView.context, "com.baidu.BaiduMap")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                ((Activity) webView.context).startActivity(intent);
            }
            return true;
        } else if (url.contains("goBack")) {
            webView.pageUrl = url;
            return true;
        }

        // In mode 1, a tap on a link or linked image opens a new page instead. A navigation whose
        // hit type is neither of those loads in this WebView.
        if (webView.openMode == 1) {
            WebView.HitTestResult hit = view.getHitTestResult();
            if (hit == null) {
                return false;
            }
            if (hit.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || hit.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) { // 跳转新页面
                JumpUtils.openWebPage(webView.context, url, "");
                return true;
            }
        }
        // Returning false lets WebView load the URL itself.
        return false;
    }

}
