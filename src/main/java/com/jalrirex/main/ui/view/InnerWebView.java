/*
 * Frame layout wrapping a WebView and a loading view, which shows content described by a
 * JumpModel. The content can be inline HTML, HTML fetched by category id through ApiRequests, or a
 * URL. loadJumpModel picks the source and setContent wraps HTML fragments in a page with fixed
 * styling. When each page finishes, the page client injects an image click script and hides the
 * loading view. A pendingLoad flag lets loadJumpModel run once until reload re-arms it.
 */
package com.jalrirex.main.ui.view;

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

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

/**
 * @description 封装一个WebView视图
 */
public class InnerWebView extends FrameLayout {
    private View                                            rootView;
    private WebView                                         webView;
    LoadingView                                             loadingView;
    WebInfo webInfo;//web内容
    private JumpModel jumpModel;//数据源
    private String firstValue;//type
    private String secondValue;//value
    private String thirdValue;
    private String rawContent;//type==str时的内容
    private String catId;//catId
    /**
     * Starts true so the first loadJumpModel call goes through. That call clears it, and only
     * reload sets it again.
     */
    private boolean pendingLoad=true;
    Context context;

    public InnerWebView(@NonNull Context context){
        super(context);
        init(context);
    }

    public InnerWebView(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public InnerWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        rootView = LayoutInflater.from(context).inflate(R.layout.main_inner_web_view, this);
        initViews();
    }

    /**
     * Attaches an onclick to every img element on the page. The handler calls openImage with the
     * image src on a JavaScript object named imagelistner.
     */
    private void injectImageClickScript() {
        webView.loadUrl(
                "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }

    private void initViews() {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.main_single_web_loading_view);

        initWebSettings();
    }

    private void initWebSettings() {
        setDefaultWebSettings(webView);
        webView.setWebViewClient(new PageLoadClient());
    }

    public void showLoading() {
        loadingView.showLoading();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    private class PageLoadClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is enabled again at the start and finish of each page, on top of
            // setDefaultWebSettings.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The script runs only after the page finishes, when its img elements exist. The
            // loading view is hidden at the same point.
            injectImageClickScript();
            hideLoading();
        }
    }

    void setContent(String content) {

        // imgStyle closes the img rule opened below, making images block-level and centered at
        // full width.
        String imgStyle="px;   display: block;\tmargin:0 auto;}";
        content = "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img{width:100%;height:auto;"+imgStyle+"" +
                "  body {background-color: #FFFFFF; font-size: " + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp18))
                + "px; color:#444444;   line-height:150%; letter-spacing:1px}" + "</style>"
                + "</head>" + "<body>" + content + "</body></HTML>";

        // With a null base URL the HTML is loaded as utf-8 data, and focus is requested
        // afterwards.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.requestFocus();
    }

    public void setDefaultWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();

        // Mixed content mode exists only from Lollipop on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);

        // 启用localStorage 和 sessionStorage
        settings.setDomStorageEnabled(true);

        // 关闭缩放控件
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);

        settings.setTextZoom(100);

        // 最大缓存10M
        settings.setAppCacheMaxSize(10 * 1024 * 1024);

        // 启用缓存
        settings.setAppCacheEnabled(true);
        // The cache lives in the app's "appcache" directory, opened with mode 0 (MODE_PRIVATE).
        settings.setAppCachePath(context.getDir("appcache", 0).getPath());

        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);

        //追加UA标识
        settings.setUserAgentString(settings.getUserAgentString() + AppConstants.clientId);
        settings.setLoadsImagesAutomatically(true);
    }

    /**
     * One callback instance serves every category request.
     */
    JsonCallback<SingleResult<WebInfo>> webInfoCallback=new WebInfoCallback(this);

    /**
     * Uses the catId field, so catId must be set first. The loading view is shown before the
     * request.
     */
    void loadByCatId(){
        showLoading();
        ApiRequests.getInstance().getWebInfo(webInfoCallback,catId);
    }

    /**
     * 重新加载
     */
    public void reload(){
        // Re-arms the gate and replays the last stored JumpModel. If none was stored, the call
        // returns after clearing the gate again.
        pendingLoad=true;
        loadJumpModel(jumpModel);
    }

    /**
     * The gate is cleared before the null check, so a null model still uses up the pending load.
     * New-style values are read only when switch_type and switch_value are both non-empty, and
     * thirdValue only when at least three values exist. Otherwise the fields keep their earlier
     * values.
     */
    public void loadJumpModel(JumpModel jumpModel){
        if(!pendingLoad) return;
        pendingLoad=false;
        if(!ObjectUtils.isNotEmpty(jumpModel)){
            return;
        }

        this.jumpModel=jumpModel;

        if(ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_type())
        &&ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_value())){
            //用新的属性值
            this.firstValue=this.jumpModel.getFirstValue();
            this.secondValue=this.jumpModel.getSecondValue();
            if(this.jumpModel.getValues().length>=3){
                this.thirdValue=this.jumpModel.getValues()[2];
            }
        }

        // Without a type, stored inline content wins over a stored catId. With neither, nothing
        // loads.
        if(!ObjectUtils.isNotEmpty(firstValue)){
            //用旧的属性值
            if(ObjectUtils.isNotEmpty(rawContent)){
                showRawContent(thirdValue,rawContent);
            }else if(ObjectUtils.isNotEmpty(catId)){
                loadByCatId();
            }

            return;
        }

        /*
         * 按类型处理:
         * catid: 请求web_info内容接口后显示
         * str: 直接显示secondValue的内容
         * url: 加载secondValue的链接
         */
        if(ObjectUtils.isNotEmpty(this.firstValue)){
            String type=this.firstValue;
            // Any type other than these three leaves the view unchanged.
            switch (type){
                case "catid":
                    catId=secondValue;
                    // loadByCatId shows the loading view again right after this hide.
                    loadingView.hide();
                    loadByCatId();
                    break;
                case "str":
                    loadingView.showLoading();
                    rawContent=secondValue;
                    showRawContent(thirdValue,rawContent);
                    break;
                case "url":
                    loadingView.showLoading();
                    loadUrl(secondValue);
                    break;
            }
        }


    }

    /**
     * Does nothing until webInfo has been set.
     */
    void showWebInfo(){
        if(webInfo!=null){
            setContent(webInfo.getContent());
        }
    }

    void showRawContent(String title,String content){
        setContent(content);
    }

    void loadUrl(String url){
        webView.loadUrl(url);
    }


}
