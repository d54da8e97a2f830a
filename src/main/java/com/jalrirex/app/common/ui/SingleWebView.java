/*
 * Embeds a WebView that shows one content post, chosen by a JumpModel whose first value selects
 * the source: "catid" fetches the post from the API via WebInfoCallback, "str" renders an HTML
 * string, and "url" loads a page. HTML is wrapped with day or night CSS and a text size taken from
 * a dimension resource before loading. PageClient injects an image-click script and hides the
 * loading view when a page finishes, and routes clicked links either to content parsing or to
 * JumpUtils. Only the first loadJump call takes effect, because needLoad is cleared at its start.
 */
package com.jalrirex.app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ContentUrlParser;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * 单个内容帖子的嵌入式浏览器
 */
public class SingleWebView extends FrameLayout {
    Context context;

    /**
     * type and value are the jump's first two values and extraValue its optional third; catId is
     * taken from value when type is catid.
     */
    private String type, value,catId,extraValue;
    private WebView webView;
    private RelativeLayout rootLayout;
    LoadingView loadingView;
    private View rootView;
    WebInfo webInfo;
    private JumpModel jumpModel;//跳转链接
    private String htmlContent;
    /**
     * Cleared on the first loadJump, even for an empty jump, so every later call returns at once.
     */
    private boolean needLoad = true;
    /**
     * Read by the str branch and by setContent to choose dark or light colours.
     */
    private boolean nightMode = false;
    /**
     * A single callback reused for every catId request; on success it stores webInfo here and
     * calls showWebInfo.
     */
    JsonCallback<SingleResult<WebInfo>> callback = new WebInfoCallback(this);

    public SingleWebView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SingleWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * nightMode must be set before loadJump, since the str branch and setContent read it.
     */
    public void load(JumpModel jumpModel,boolean night){
        nightMode = night;
        loadJump(jumpModel);
    }

    public void loadJump(JumpModel jumpModel) {
        if (!needLoad) {
            return;
        }
        needLoad = false;
        if(!ObjectUtils.isNotEmpty(jumpModel)){
            return;
        }
        this.jumpModel = jumpModel;
        // Values are read only when both switch type and switch value are present; extraValue
        // stays null unless there are at least three values.
        if(ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_value())){
            type = this.jumpModel.getFirstValue();
            value = this.jumpModel.getSecondValue();
            if (this.jumpModel.getValues().length >= 3){
                extraValue = this.jumpModel.getValues()[2];
            }
        }
        // With no type, falls back to stored HTML, then to a stored catId, and otherwise does
        // nothing.
        if(!ObjectUtils.isNotEmpty(type)){
            if (ObjectUtils.isNotEmpty(htmlContent)){
                loadHtml(extraValue, htmlContent);
                return;
            }
            if (ObjectUtils.isNotEmpty(catId)){
                loadByCatId();
                return;
            }
            return;
        }
        if(ObjectUtils.isNotEmpty(type)) {
            switch (type) {
                case "catid":
                    catId = value;
                    // loadByCatId shows the loading view again right after this hide, so it stays
                    // up until the callback hides it or shows an error.
                    loadingView.hide();
                    loadByCatId();
                    break;
                case "str":
                    htmlContent = value;
                    // Night mode hides the WebView over a dark background until onPageFinished
                    // makes it visible; day mode shows the loading view on white instead.
                    if (nightMode){
                        loadingView.hide();
                        rootLayout.setBackgroundResource(R.color.common_color_393939);
                        webView.setVisibility(INVISIBLE);
                    }else {
                        loadingView.showLoading();
                        rootLayout.setBackgroundResource(R.color.base_color_FFFFFF);
                        webView.setVisibility(VISIBLE);
                    }
                    loadHtml(extraValue, htmlContent);
                    break;
                case "url":
                    loadingView.showLoading();
                    loadUrl(value);
                    break;
            }
        }
    }

    void setContent(final String htmlCode) {
        // Night CSS gives white text on a dark body, day CSS a dark text colour; the article font
        // size is appended in both cases.
        String styleCss = nightMode?".article-content {color:#FFF;} body {background-color:#393939;} " : ".article-content {color:#393E46;} ";
        // The text_size_17 dimension, in pixels, goes through ScreenUtil2.px2dip and the result is
        // written as the CSS px size.
        styleCss += ".article-content {font-size: " + ScreenUtil2.px2dip(context,getResources().getDimension(R.dimen.text_size_17)) + "px;}";//正文字体大小
        String body = HtmlStyler.applyStyle(htmlCode, styleCss);
        // With a null base URL the document has no base for resolving relative links.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    /**
     * Attaches an onclick to every img on the current page that calls
     * window.imagelistner.openImage with the image src; it must run after the page has finished,
     * or the img elements are not yet in the DOM.
     */
    private void injectImageClickJs() {
        final String javascript = "javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  {"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  "
                + "}"
                + "})()";
        // A javascript: URL runs the script inside the page already loaded rather than navigating
        // away.
        webView.loadUrl(javascript);
    }

    /**
     * Called by WebInfoCallback after it stores webInfo; a null webInfo leaves the view unchanged.
     */
    void showWebInfo() {
        if (webInfo != null) {
            setContent(webInfo.getContent());
        }
    }

    public void showLoading() {
        loadingView.showLoading();
    }

    public void hideLoading() {
        loadingView.hide();
    }


    /**
     * 使用html代码显示
     * @param url
     * @param htmlCode
     */
    void loadHtml(String url, final String htmlCode) {
        setContent(htmlCode);
    }

    /**
     * 通过网址加载
     *
     * @param url
     */
    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 请求网络
     */
    void loadByCatId() {
        showLoading();
        ApiRequests.getInstance().getWebInfo(callback, catId);
    }

    /**
     * Every constructor runs this, so the layout is inflated and the WebView configured before any
     * load call.
     */
    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.common_single_web_view,this);
        bindViews();
    }
    private void bindViews() {
        rootLayout = (RelativeLayout)rootView.findViewById(R.id.main);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.main_single_web_loading_view);
        initWebView();
    }

    /**
     * Mixed content mode exists only from API 21; the app cache is capped at 10 * 1024 * 1024 =
     * 10485760 bytes in a private appcache directory, and AppConstants.clientId is appended to the
     * default user agent.
     */
    public void setDefaultWebSettings(WebView webView) {
        WebSettings sSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 支持自动适配
        sSettings.setLoadWithOverviewMode(true);
        sSettings.setUseWideViewPort(true);
        sSettings.setJavaScriptEnabled(true);
        sSettings.setDomStorageEnabled(true);
        sSettings.setDisplayZoomControls(false);
        sSettings.setBuiltInZoomControls(false);
        sSettings.setTextZoom(100);

        //开启 Application Caches 功能
        sSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        sSettings.setAppCacheEnabled(true);
        sSettings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());

        sSettings.setAllowFileAccess(true);
        sSettings.setSavePassword(false);
        sSettings.setUserAgentString(sSettings.getUserAgentString() + AppConstants.clientId);
        // 支持加载图片
        sSettings.setLoadsImagesAutomatically(true);
    }

    private void initWebView(){
        setDefaultWebSettings(webView);
        webView.setWebViewClient(new PageClient());
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            // JavaScript is switched on at both page start and finish so the injected image script
            // can run.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            injectImageClickJs();
            // Makes the WebView visible even when the night-mode str path hid it.
            SingleWebView.this.webView.setVisibility(VISIBLE);
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, url, favicon);
        }

        /**
         * 拦截跳转文章的url
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links carrying the content-parse marker open as app content when ContentUrlParser
            // returns a struct; otherwise returning false lets the WebView load the link itself.
            if (ObjectUtils.isNotEmpty(url) && url.contains("_Norridex_CanDo_Url_Parse.php?__=")) {
                ContentStruct cs = ContentUrlParser.parseContentStruct(url);
                if (ObjectUtils.isNotEmpty(cs)) {
                    JumpUtils.openContent(context,cs,"","");
                    return true;
                } else {
                    return false;
                }
            } else {
                // 自定义跳转内部网址处理
                JumpModel jumpModel = new JumpModel();
                jumpModel.setSwitch_type("url");
                jumpModel.setSwitch_value(url);
                JumpUtils.openJump(context,jumpModel,false,"","",null);
                return true;
            }
        }
    }
}
