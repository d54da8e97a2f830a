/*
 * Shows a standalone text-and-image page in a WebView, picking its source from intent extras or a
 * jump model. The source is inline HTML, the app version description, a category/content record
 * from the server, or a URL. onCreate runs setup, which wires the header, then the WebView and
 * loading view, then reads the data. Server replies come back through WebInfoNoBaseCallback and
 * AppDetailsNoBaseCallback. After any page finishes, PageWebClient hooks image clicks and hides
 * the loading view.
 */
package com.jalrirex.news.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;

/**
 * 纯图文
 */
@Route(path = "/universal_news/TxtImgNewActivityNoBase")
public class TxtImgNewActivityNoBase extends AppCompatActivity implements LoadingView.ReloadListener{
    private WebView webView;
    LoadingView loadingView;
    HeaderView headerView;
    Context context;
    WebInfo webInfo;
    private JumpModel jumpModel;
    /**
     * Starts at 480 and is replaced in initData by computeContentWidth.
     */
    private int contentWidth = 480;
    /**
     * firstValue and secondValue come from the jump model; when firstValue is set, they decide
     * what is loaded instead of the other extras.
     */
    private String catId, conId,url,content,firstValue,secondValue;
    /**
     * Package-visible because AppDetailsNoBaseCallback reads it to set the header title.
     */
    String title=null;
    private boolean isVersion = false;
    private String switchType = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_txt_img_new);
        // Assigned before setup because computeContentWidth, the loaders and the callbacks all use
        // context.
        context =this;
        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Subtracts 20 from the px2dip result for the screen width; if px2dip gives 360, contentWidth
     * becomes 340.
     */
    void computeContentWidth()
    {
        //内容显示宽度
        contentWidth = ScreenUtil2.px2dip(context, SystemUtils.getScreenWidth(context))-20;
    }

    // 初始化
    void setup() {
        // Order matters: initData uses headerView and loadingView, which initHeader and initView
        // assign first.
        initHeader();
        initView();
        initData();
    }


    // 初始化头部
    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new HeaderFinishListener(this));


    }

    void showTitleAndContent(String title,String content){
        headerView.setTitle(title);
        loadHtml(content);
    }

    /**
     * Takes its title from the field, not a parameter, and initData sets the header title again at
     * its end.
     */
    void loadUrl(String url){
        headerView.setTitle(title);
        webView.loadUrl(url);
    }
    /**初始化**/

    public void initData() {

        // The extras are read first; a valid jump model below may then override title and choose
        // the source.
        catId=getIntent().getStringExtra("catID");
        conId=getIntent().getStringExtra("conID");
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");
        jumpModel=(JumpModel)getIntent().getSerializableExtra("jump");
        isVersion=getIntent().getBooleanExtra("version", false);
        computeContentWidth();


        if( ObjectUtils.isNotEmpty(jumpModel)){
            // The jump model is used only when both switch_type and switch_value are non-empty; a
            // third value, if present, replaces the title extra.
            if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())&&ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
                firstValue=jumpModel.getFirstValue();
                secondValue=jumpModel.getSecondValue();
                if(jumpModel.getValues().length>=3){
                    title=jumpModel.getValues()[2];
                }
                switchType=jumpModel.getSwitch_type();
            }
        }

        // With no firstValue the priority is inline content, then version, then category, then
        // URL; if none is present, nothing is loaded.
        if(!ObjectUtils.isNotEmpty(firstValue)){
            if(ObjectUtils.isNotEmpty(content)){
                showTitleAndContent(title, content);
            }else if (isVersion) {
                loadVersionData();
            } else if (ObjectUtils.isNotEmpty(catId)) {
                loadCatData();
            } else if (ObjectUtils.isNotEmpty(url)) {
                // The loading view is shown here and hidden by PageWebClient.onPageFinished.
                loadingView.showLoading();
                loadUrl(url);
            }

        }else {

            if (ObjectUtils.isNotEmpty(firstValue)) {
                // "catid" makes secondValue the catId, with conId still taken from the intent;
                // "url" loads secondValue; "str" renders it as HTML. Any other value loads
                // nothing.
                switch (firstValue) {
                    case "catid":
                        catId=secondValue;
                        // loadCatData calls showLoading right after this hide.
                        loadingView.hide();
                        loadCatData();
                        break;
                    case "url":
                        loadingView.showLoading();
                        loadUrl(secondValue);
                        break;
                    case "str":
                        loadingView.showLoading();
                        content = secondValue;
                        this.showTitleAndContent(title, content);
                        break;
                }
            }

        }

        // Runs after every branch, so a null title becomes ""; replies that arrive later may still
        // set it again.
        if(ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        }else{
            headerView.setTitle("");
        }

    }

    /**
     * Asks for the content record when conId is present, otherwise for the category alone; either
     * reply goes to webInfoCallback.
     */
    void loadCatData(){
        showLoading();
        if(ObjectUtils.isNotEmpty(conId)) {
            ApiRequests.getInstance().getWebInfo(webInfoCallback,catId,conId);
        }else {
            ApiRequests.getInstance().getWebInfo(webInfoCallback,catId);
        }
    }

    void loadVersionData(){
        showLoading();
        // Each call creates a fresh callback, so a reload does not reuse an earlier one.
        AppInfoApi.getInstance().getAppDetails(context,new AppDetailsNoBaseCallback(this));
    }

    public void onClick(View view){

    }

    /**网页内容初始化**/
    public void initView() {
        webView = (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // clientId is added straight onto the default user agent with no separator.
        webView.getSettings().setUserAgentString(webView.getSettings()
                .getUserAgentString()+ AppConstants.clientId);

        webView.setWebViewClient(new PageWebClient());
        loadingView = (LoadingView)findViewById(R.id.loading_view);
        // Lets the loading view's reload action call onReload.
        loadingView.setOnClickReloadListener(this);
    }

    /**
     * As a field initializer this is created with the activity, before onCreate, so loadCatData
     * always has a callback.
     */
    JsonCallback<SingleResult<WebInfo>> webInfoCallback=new WebInfoNoBaseCallback(this);

    /**
     * Does nothing while webInfo is null. The title from the intent or jump model wins over the
     * server's title.
     */
    void showWebInfo() {
        if (webInfo != null) {
            if(ObjectUtils.isNotEmpty(title)) {
                headerView.setTitle(title);
            }else{
                headerView.setTitle(webInfo.getTitle());
            }
            loadHtml(webInfo.getContent());
        }
    }

    void loadHtml(String html) {
        // Adds a CSS rule that sets .article-content's font size to the dp18 dimension passed
        // through px2dip and written in px.
        String res = HtmlStyler.applyStyle(html, ".article-content {" +
                "font-size: " + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp18)) + "px" +
                ";}");
        // A null base URL loads the styled string as data; the finished load then triggers
        // onPageFinished, which hides the loading view.
        webView.loadDataWithBaseURL(null, res,
                "text/html", "utf-8", null);
        webView.requestFocus();
    }

    @Override
    public void onReload() {
        // A version page retries the version request; any other page calls loadCatData with
        // whatever catId holds, including pages that came from a URL or inline content.
        if(isVersion){
            loadVersionData();
        }else {
            loadCatData();
        }
    }

    public void showLoading(){
        loadingView.showLoading();
        loadingView.setVisibility(View.VISIBLE);
    }
    public void hideLoading(){
        loadingView.hide();
        loadingView.setVisibility(View.GONE);
    }

    private class PageWebClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // Hooks run after each finished load, because only then do the new document's img
            // elements exist.
            hookImageClicks();

            // Also ends loading for inline HTML, since loadHtml itself never hides the loading
            // view.
            hideLoading();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * 为WebView的所有图片添加点击事件
     */
    private void hookImageClicks() {
        // Gives every img an onclick that calls window.imagelistner.openImage with the image's
        // src; it only works if such an object is exposed to the page.
        this.webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }
}
