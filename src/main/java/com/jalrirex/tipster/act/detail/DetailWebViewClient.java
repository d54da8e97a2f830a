/*
 * Intercepts every link tapped in the detail page's WebView and sends it elsewhere instead of
 * loading it in place. Mail and phone links go to the system, login links close the page and open
 * the login screen, and parsable content links open in the app. Office documents open in the
 * browser and other links open as a new in-app web page. Links on the app's own host first get
 * session and signing parameters appended. Page finish hides the activity's loading view.
 */
package com.jalrirex.tipster.act.detail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.net.URLEncoder;

// -------------------------- WebView --------------------------
class DetailWebViewClient extends WebViewClient {
    final JnTipsterDetailActivity activity;

    DetailWebViewClient(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }
    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        this.activity.loadingView.hide();
        super.onPageFinished(webView, str);
    }
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Logger.debug("override url: " + str);
        // These schemes go to whatever app handles ACTION_VIEW for them.
        if (str.startsWith("mailto:") || str.startsWith("tel:")) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            return true;
        }
        if (ObjectUtils.isNotEmpty(str) && str.contains("/candoLogin")) {
            // The activity is finished before navigating, so this page is not left in the back
            // stack behind the login screen.
            this.activity.finish();
            ARouter.getInstance().build("/universal_user/Login").navigation();
            return true;
        }
        if (ObjectUtils.isNotEmpty(str) && str.contains("_Norridex_CanDo_Url_Parse.php?__=")) {
            // If parsing yields an empty struct, the URL is not consumed here and falls through to
            // the checks below.
            ContentStruct struct = ContentUrlParser.parseContentStruct(str);
            if (ObjectUtils.isNotEmpty(struct)) {
                Logger.debug("jiexi erweima: " + struct);
                JumpUtils.openContent(this.activity.context, struct, "二维码扫描", "");
                return true;
            }
        }
        // Office documents open in the browser without the session parameters added below.
        if (SystemUtils.isOfficeDocument(str)) {
            JumpUtils.openBrowser(this.activity.context, str);
        } else {
            // Links off the app host open unchanged, without session parameters.
            if (!ApiEndpoints.isAppHost(str)) {
                JumpUtils.openWebPage(this.activity.context, str, "");
                return true;
            }
            // Picks the separator so the extra parameters extend any existing query: "a.html"
            // becomes "a.html?auth=..." and "a.html?id=5" becomes "a.html?id=5&auth=...".
            if (str.contains("?")) {
                str = str + "&";
            } else {
                str = str + "?";
            }
            // Appends the auth token, system=0, the user id, server time in milliseconds, the
            // signed value k and the URL-encoded user agent.
            String url = str + "auth=" + UserSession.getAuth() + "&system=0&userid=" + UserSession.getUserId() + "&time=" + ServerTimePrefs.getServerTimeMillis() + "&k=" + JumpUtils.buildSignedQuery() + "&ua=" + URLEncoder.encode(AppConstants.userAgent);
            JumpUtils.openWebPage(this.activity.context, url, "");
        }
        // Returning true for every URL means the WebView never navigates by itself; one of the
        // branches above handles each link.
        return true;
    }
}
