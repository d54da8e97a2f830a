/*
 * Decides, for each navigation in the activity's WebView, whether to let it load, send it to
 * another app or screen, or act on a parsed content link. It keeps the activity's url,
 * contentStruct, error layout and refresh state in step. shouldOverrideUrlLoading resets
 * contentStruct and hides the error layout first, then tests the url against a fixed order of
 * cases; a case that returns true stops the WebView loading it. A finished page records its url,
 * updates the bottom bar from the history and pushes data to the page; a load error shows the
 * error layout, and SSL errors go to a continue/cancel dialog.
 */
package com.jalrirex.wap.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class InnerWebViewClient extends WebViewClient {
    final WebInnerOpenActivity activity;

    InnerWebViewClient(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.url = url;
        Logger.debug("finish url: " + activity.url);
        // The bottom bar's close control follows whether the WebView can go back.
        activity.shareBottomView.setCloseEnable(view.canGoBack());

        activity.pushMessageToWeb();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("onReceivedError failingUrl: " + failingUrl + ",description: " + description);
        // The error layout stays visible until the next overridden navigation hides it.
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SslErrorHandler is answered only when a dialog button is pressed, through
        // SslDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.appContext);
        builder.setMessage("SSL认证失败，是否继续访问？");
        SslDialogListener listener = new SslDialogListener(handler);
        builder.setPositiveButton("继续", listener);
        builder.setNegativeButton("取消", listener);
        builder.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("override url: " + url);
        // Cleared on every navigation so a parsed link from an earlier url cannot carry over; it
        // is set again only when this url parses as a content link.
        activity.contentStruct = null;
        // This query flag turns pull-to-refresh off for the rest of the activity; nothing in this
        // class turns it back on.
        if(url.contains("omt_hideTopRefresh=1")){
            activity.refreshLayout.setEnabled(false);
        }

        activity.errorLayout.setVisibility(View.GONE);
        // Any scheme other than http or https, such as tel:, is offered to other apps through
        // ACTION_VIEW; if no app takes it, the exception is dropped and the url is still consumed.
        if(!url.startsWith("https:") && !url.startsWith("http:")){
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            }catch (Exception e){

            }
            return true;
        }
        // Upload paths open the activity's image popup instead of loading.
        if(url != null && url.contains("/deviceupfile")){//自定义图片上传逻辑

            activity.showImagePopup();
            return true;
        }
        // A login path closes this page before the login screen is opened.
        if (ObjectUtils.isNotEmpty(url) && url.contains("/candoLogin")) {
            //登录
            activity.finish();
            ARouter.getInstance().build("/universal_user/Login").navigation();
            return true;
        }

        //解析内容链接
        if(ObjectUtils.isNotEmpty(url) && url.contains("_Norridex_CanDo_Url_Parse.php?__=")){
            ContentStruct contentStruct = ContentUrlParser.parseContentStruct(url);
            if (ObjectUtils.isNotEmpty(contentStruct)) {
                Logger.debug("jiexi erweima: " + contentStruct);
                activity.contentStruct = contentStruct;
                // switch_type picks the action, and every parsed content link returns true after
                // its case, whatever the case did.
                switch (contentStruct.getSwitch_type()) {
                    case "login"://登录
                        if (UserSession.isLogin()) {
                            // For a logged-in user the order is: the bind-phone screen when the
                            // link asks for a check (value 1) and the phone is not verified; else
                            // the page's JavaScript callback with the user info as JSON plus ua;
                            // else an app-host url reloaded with auth and ua.
                            if (1 == activity.contentStruct.getJump().getCheck()
                                    && !UserSession.getUserInfo().isMobile_checked()) {
                                //为了检测用户是否绑定了手机号码
                                ARouter.getInstance().build("/universal_user/PlatformCheckBind")
                                        .withInt("type",1).navigation(activity, 1011);
                            } else if ( ObjectUtils.isNotEmpty(activity.contentStruct) && ObjectUtils.isNotEmpty(activity.contentStruct.getCallback())
                                    && ObjectUtils.isNotEmpty(UserSession.getAuth())) {
                                if (!ApiEndpoints.isAppHost(view.getUrl())) {
                                    // This break leaves the switch, so the url is still consumed
                                    // but no user data is sent when the current page is not on the
                                    // app host.
                                    break;
                                }
                                try {
                                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(UserSession.getUserInfo()));
                                    jsonObject.put("ua", AppConstants.userAgent);
                                    activity.webView.loadUrl("javascript:" + activity.contentStruct.getCallback() + "(" + jsonObject.toJSONString() + ")");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (ApiEndpoints.isAppHost(url)) {
                                // The separator depends on an existing query: a?x=1 becomes
                                // a?x=1&auth=…&ua=…, while a becomes a?auth=…&ua=….
                                if (url.contains("?")) {
                                    activity.webView.loadUrl(url + "&auth=" + UserSession.getAuth() + "&ua=" + AppConstants.userAgent);
                                } else {
                                    activity.webView.loadUrl(url + "?auth=" + UserSession.getAuth() + "&ua=" + AppConstants.userAgent);
                                }
                            }
                        } else {
                            // 未登录
                            ARouter.getInstance().build("/universal_user/Login")
                                    .withInt("type",1).navigation(activity, 1011);
                        }
                        break;
                    case "regist"://注册
                        ARouter.getInstance().build("/universal_user/RegActivity")
                                .withInt("type",1).navigation(activity, 1011);
                        break;
                    case "share"://分享
                        // switchValue is read as thumb, title and an optional share url; with
                        // fewer than two entries nothing is shared, and with exactly two the share
                        // url stays empty.
                        if ( ObjectUtils.isNotEmpty(contentStruct.getSwitchValue()) && contentStruct.getSwitchValue().length >= 2) {
                            String thumb = contentStruct.getSwitchValue()[0];
                            String title = contentStruct.getSwitchValue()[1];
                            String shareUrl = "";
                            if (contentStruct.getSwitchValue().length == 3) {
                                shareUrl = contentStruct.getSwitchValue()[2];
                            }
                            String desc = contentStruct.getDescription();
                            ShareManager.shareLinkSimple(activity.appContext, title, shareUrl, thumb, desc, activity.pageName, "content_view_share",null);
                        }
                        break;
                    default:
                        // Any other type is opened through JumpUtils with the parsed struct.
                        JumpUtils.openContent(activity.appContext, activity.contentStruct,"","");
                        break;
                }
                return true;
            }else{
                activity.url = url;
            }
        }else {
            if (url.startsWith("baidumap:")) {
                // 判断百度地图是否安装
                boolean baiduApp = SystemUtils.isPackageInstalled(activity, "com.baidu.BaiduMap");
                if (baiduApp) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
                return true;
            }
            // Office documents open in an external browser and do not update activity.url, so the
            // goBack test below checks the previous url.
            if (SystemUtils.isOfficeDocument(url)) {
                JumpUtils.openBrowser(activity.appContext, url);
            } else {
                activity.url = url;
            }
        }
        // A url containing goBack closes the activity instead of loading.
        if (activity.url.contains("goBack")){
            activity.closeActivity();
            return true;
        }else {
            // In mode 1, only taps whose hit-test type is 7 or 8 open the url as a new page; other
            // navigations, and a null hit result, load in place.
            if (activity.openNewWebMode == 1){
                WebView.HitTestResult result = view.getHitTestResult();
                if (null == result){
                    return false;
                }
                if (7 == result.getType() || 8 == result.getType()){
                    JumpUtils.openWebPage(activity.appContext, url, "");
                    return true;
                }
            }
        }
        return false;
    }

}
