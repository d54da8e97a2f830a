/*
 * Shows a titled HTML page or web page in a WebView and takes its source from intent extras or
 * from the jump model. initData picks the path. Inline content is rendered at once. The version
 * flag fetches app details. A category id fetches web info through WebInfoCallback. A plain URL is
 * loaded directly. A jump switch key of "catid", "str" or "url" replaces those choices. After each
 * page loads, a script makes image clicks call window.imagelistner.openImage with the image's src,
 * and the loading view is hidden.
 */
package com.jalrirex.news.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.HtmlStyler;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;

@Route(path = "/universal_news/TxtImgNewActivity")
public class TxtImgNewActivity extends BaseActivity implements LoadingView.ReloadListener {
	private WebView webView;
	LoadingView loadingView;
	HeaderView headerView;
	WebInfo webInfo;
	/**
	 * Starts at 480 and is recomputed by computeWebWidth as the screen width passed through
	 * px2dip, minus 20; if px2dip yields 360, webWidth is 340.
	 */
	private int webWidth = 480;

	String pageTitle = null;
	private String catId;
	private String conId;
	private String url;
	private String content;
	private boolean isVersion = false;

	private String switchKey;//跳转key
	private String switchValue;//跳转value
	private String switchType = "";//跳转类型

	/**
	 * Attaches an onclick to each img in the current document that passes the image src to
	 * window.imagelistner.openImage; it runs after every page finishes, so it covers images
	 * present at that moment.
	 */
	private void injectImageClickScript() {
		webView.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"for(var i=0;i<objs.length;i++)  " +
				"{    objs[i].onclick=function()      " +
				"{          window.imagelistner.openImage(this.src);      }  }" +
				"})()");
	}

	/**
	 * The order matters: context is set first, initView creates webView and loadingView, and then
	 * initData uses them along with the header set up by initHeader.
	 */
	void initAll() {
		context = this;
		initHeader();
		initView();
		initData();
	}

	protected void initHeader() {
		headerView = (HeaderView) findViewById(R.id.header_view);
		headerView.setClickCallback(new HeaderReloadListener(this));
	}

	/**
	 * 获取应用信息
	 */
	void loadVersionContent() {
		this.showLoading();
		AppInfoApi.getInstance().getAppDetails(context, new AppDetailsCallback(this));
	}

	/**
	 * 根据catid获取内容
	 */
	void loadContentById() {
		this.showLoading();
		// With a content id, the request sends both catId and conId; otherwise it sends only
		// catId.
		if (ObjectUtils.isNotEmpty(conId)) {
			ApiRequests.getInstance().getWebInfo(contentCallback, catId, conId);
		} else {
			ApiRequests.getInstance().getWebInfo(contentCallback, catId);
		}
	}

	/**
	 * 加载内容的回调事件
	 */
	JsonCallback<SingleResult<WebInfo>> contentCallback = new WebInfoCallback(this);

	public void showLoading() {
		loadingView.showLoading();
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingView.hide();
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 渲染HTML内容
	 */
	void renderHtml(String content) {
		// The content is wrapped in a div with a fixed 17px font and a 1.8 line height, and
		// HtmlStyler.applyStyle adds an .article-content rule whose font size is dp18 passed
		// through px2dip.
		final StringBuffer buffer = new StringBuffer()
				.append("<div style=\"font-size:17px; line-height:1.8; padding-top:14px;\">").append(content).append("</div>");

		String css = ".article-content {font-size: " + ScreenUtil2.px2dip(context, getResources().getDimension(R.dimen.dp18)) + "px;}";
		String data = HtmlStyler.applyStyle(buffer.toString(), css);

		// Loaded as data with a null base URL and UTF-8 encoding; the PageLoadWebViewClient then
		// injects the image script and hides the loading view.
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		webView.requestFocus();
	}

	public void initData() {
		catId = getIntent().getStringExtra("catID");
		conId = getIntent().getStringExtra("conID");
		url = getIntent().getStringExtra("url");
		pageTitle = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		isVersion = getIntent().getBooleanExtra("version", false);

		// Relies on context, which initAll has already set.
		computeWebWidth();
		//需要跳转
		if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
			switchKey=jumpModel.getFirstValue();
			switchValue=jumpModel.getSecondValue();
			if(jumpModel.getValues().length>=3){
				pageTitle=jumpModel.getValues()[2];
			}
			switchType=jumpModel.getSwitch_type();
		}
		// Without a switch key, the first non-empty source is used, in this order: content,
		// version flag, catId, url. If none is set, nothing loads.
		if (!ObjectUtils.isNotEmpty(switchKey)) {
			if (ObjectUtils.isNotEmpty(content)) {
				showTitleAndHtml(pageTitle, content);
			} else if (isVersion) {
				loadVersionContent();
			} else if (ObjectUtils.isNotEmpty(catId)) {
				loadContentById();
			} else if (ObjectUtils.isNotEmpty(url)) {

				loadingView.showLoading();
				loadPage(url);
			}
		}else {
			if(ObjectUtils.isNotEmpty(switchKey)){
				switch (switchKey){
					case "catid"://跳转展示内容
						// The switch value becomes the category id and goes through the same fetch
						// as the intent path; an unknown key loads nothing.
						catId=switchValue;
						loadingView.hide();
						loadContentById();
						break;
					case "str"://跳转展示字符串内容
						loadingView.showLoading();
						content=switchValue;
						showTitleAndHtml(pageTitle, content);
						break;
					case "url":
						loadingView.showLoading();
						loadPage(switchValue);
						break;
					default:
						break;
				}
			}
		}
		//设置标题
		if (ObjectUtils.isNotEmpty(pageTitle)) {
			headerView.setTitle(pageTitle);
		}else {
			headerView.setTitle("");
		}
	}

	@Override
	public void onClick(View v) {
	}

	public void initView() {
		webView = (WebView) findViewById(R.id.wv);
		// JavaScript must be on for the injected image click script to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(false);
		// Appends AppConstants.clientId to the WebView's default user agent string.
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + AppConstants.clientId);
		webView.setWebViewClient(new PageLoadWebViewClient());
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		loadingView.setOnClickReloadListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_txt_img_new);
		initAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// DLNA帮助页时关闭悬浮窗
		if (ObjectUtils.isNotEmpty(floatView) && ObjectUtils.isNotEmpty(pageTitle) && pageTitle.equals(context.getString(R.string.dlna_help_title))) {
			floatView.dismiss();
		}
	}

	void computeWebWidth() {
		webWidth = ScreenUtil2.px2dip(context, SystemUtils.getScreenWidth(context)) - 20;
	}

	/**
	 * Turns JavaScript on at the start and end of every page load; when a page finishes, it also
	 * injects the image click script and hides the loading view.
	 */
	private class PageLoadWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			injectImageClickScript();
			hideLoading();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * A title from the intent or the jump model takes priority over the fetched title; a null
	 * webInfo does nothing.
	 */
	void fillFromWebInfo() {
		if (webInfo != null) {
			if (ObjectUtils.isNotEmpty(pageTitle)) {
				headerView.setTitle(pageTitle);
			} else {
				headerView.setTitle(webInfo.getTitle());
			}
			renderHtml(webInfo.getContent());
		}
	}

	void showTitleAndHtml(String title, String content) {
		headerView.setTitle(title);
		renderHtml(content);
	}

	void loadPage(String url) {
		headerView.setTitle(pageTitle);
		webView.loadUrl(url);
	}

	@Override
	public void onReload() {
		if (isVersion) {
			loadVersionContent();
		} else {
			loadContentById();
		}
	}
}
