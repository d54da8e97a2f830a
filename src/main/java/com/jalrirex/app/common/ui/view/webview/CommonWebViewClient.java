/*
 * Tracks page loading for CommonWebView and decides which navigations the app handles itself. The
 * load callbacks keep currentUrl, the loading view and the error view in step. Errors set
 * needReload and each new navigation clears it, so onPageFinished shows the error view only for a
 * failed load. shouldOverrideUrlLoading tests the URL against a fixed order of rules: non-http
 * schemes, upload, login, content-parse links, map and goBack URLs, then new-page mode. It returns
 * true whenever the app took the navigation over.
 */
package com.jalrirex.app.common.ui.view.webview;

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

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class CommonWebViewClient extends WebViewClient{
	final CommonWebView webView;

	CommonWebViewClient(CommonWebView webView){
		this.webView=webView;
	}

	/** The page being loaded is the one the JS bridge answers to, from its start. */
	@Override
	public void onPageStarted(WebView view,String url,Bitmap favicon){
		super.onPageStarted(view,url,favicon);
		webView.currentUrl=url;
	}

	/**
	 * 页面加载完成
	 */
	@Override
	public void onPageFinished(WebView view,String url){
		super.onPageFinished(view,url);
		webView.currentUrl=url;
		webView.loadingView.hide();
		// needReload reflects onReceivedError or onReceivedSslError since the last
		// shouldOverrideUrlLoading, so the error view stays up when a failed page still reports
		// finished.
		if(webView.needReload)
		{
			webView.errorView.setVisibility(View.VISIBLE);
		}
		else
		{
			webView.errorView.setVisibility(View.GONE);
		}
		Logger.debug("finish url: "+webView.currentUrl);
		// Two scripts run after each finish: the page's own down_game_list function, then a call
		// that passes the whole html markup to getSource on the object exposed to JavaScript as
		// java_obj. The second needs that JavaScript interface to be registered on the WebView.
		webView.webView.loadUrl("javascript:down_game_list()");
		view.loadUrl("javascript:window.java_obj.getSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
	}

	/**
	 * 页面加载错误
	 */
	@Override
	public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
		Logger.debug("onReceivedError failingUrl: "+failingUrl+",description: "+description);
		webView.needReload=true;
		webView.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error){
		// cancel() stops the load instead of proceeding past the certificate error; needReload
		// then makes the following finish show the error view.
		handler.cancel();
		webView.needReload=true;
	}

	/**
	 * 页面跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,String url){
		Logger.debug("OpenWebView shouldOverrideUrlLoading");
		// Clears state left by the previous navigation: the last parsed content, the error view
		// and the reload flag.
		webView.contentStruct=null;
		url.contains("omt_hideTopRefresh=1");
		webView.errorView.setVisibility(View.GONE);
		webView.needReload=false;
		// A URL without an http or https prefix is handed to other apps as a browsable VIEW
		// intent; clearing the component and selector leaves the choice of handler to the system.
		// For example, "tel:123" goes this way. If no app can handle it, the exception is dropped
		// and the WebView still does not load the URL.
		if (!url.startsWith("https:") && !url.startsWith("http:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				((Activity) webView.context).startActivity(intent);
			} catch (Exception e) {}
			return true;
		}
		// The upload and login markers are matched anywhere in the URL, and a match consumes the
		// navigation.
		if (url != null && url.contains("/deviceupfile")) {
			webView.showPhotoPopup();
			return true;
		}
		if (ObjectUtils.isNotEmpty(url) && url.contains("/candoLogin")) {
			ARouter.getInstance().build("/universal_user/Login").navigation();
			return true;
		}

		if(ObjectUtils.isNotEmpty(url) && url.contains("_Norridex_CanDo_Url_Parse.php?__=")){
			// A URL carrying the parse marker is turned into a ContentStruct, and its switch type
			// picks register, login, share or a generic content jump. If parsing yields nothing,
			// the URL is recorded as current and continues to the new-page check below as an
			// ordinary link.
			ContentStruct struct = ContentUrlParser.parseContentStruct(url);
			if(ObjectUtils.isNotEmpty(struct)){
				Logger.debug("jiexi erweima: " + struct);
				webView.contentStruct=struct;
				String action =  webView.contentStruct.getSwitch_type();
				switch (action){
					case "regist":
						ARouter.getInstance().build("/universal_user/RegActivity").withInt("type",1).navigation((Activity) webView.context,1011);
						break;
					case "login":
						// A logged-in user is sent to phone binding only when the mobile number is
						// unchecked; otherwise nothing opens, but the navigation is still
						// consumed.
						if(UserSession.isLogin()){
							if(!UserSession.getUserInfo().isMobile_checked()){
								ARouter.getInstance().build("/universal_user/PlatformCheckBind")
										.withInt("type",1)
										.navigation((Activity) webView.context,1011);
							}
						}else{
							ARouter.getInstance().build("/universal_user/Login").withInt("type",1).navigation((Activity) webView.context,1011);
						}
						break;
					case "share":
						if(ObjectUtils.isNotEmpty(struct.getSwitchValue()) && struct.getSwitchValue().length > 2){
							String icon = struct.getSwitchValue()[0];
							String title = struct.getSwitchValue()[1];
							String shareUrl = struct.getSwitchValue()[2];
							String info = struct.getDescription();
						}
						break;
					default:
						// Any other switch type is opened by JumpUtils from the parsed struct.
						JumpUtils.openContent(webView.context,webView.contentStruct,"","");
						break;
				}//通过struct实现跳转
				return true;
			}else{
				webView.currentUrl=url;
			}
			
		}else if (url.startsWith("baidumap:")) {
				if (SystemUtils.isPackageInstalled((Activity) webView.context, "com.baidu.BaiduMap")) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					((Activity) webView.context).startActivity(intent);
				}
				return true;
		} else if (url.contains("goBack")) {
			// A URL containing goBack is recorded as current but never loaded.
			webView.currentUrl=url;
			return true;
		}
		// In mode 1, a navigation whose last hit test is a link or an image link opens in a new
		// app page. Any other navigation loads in this WebView.
		if(this.webView.openNewWebMode==1){
			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			if (hitTestResult == null) {
				return false;
			}
			if (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				//拦截链接，在新页面中打开
				JumpUtils.openWebPage(webView.context,url,"");
				return true;//表示我已经处理过了
			}
		}

		// false lets the WebView load the URL itself.
		return false;
	}

}
