/*
 * Routes browser-chrome events from the embedded page into the shared CommonWebView state.
 * Geolocation prompts go through a ConfirmDialog whose GeoPermissionCallback answers the WebView.
 * Fullscreen video swaps the page view for the supplied custom view in the same parent. File
 * chooser requests store their callback on CommonWebView and start a system picker, and non-empty
 * titles are copied into webTitle. onShowCustomView and onHideCustomView share contentView and
 * customViewCallback and work as a pair: show sets both, and hide clears both and puts the page
 * view back.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class CommonWebChromeClient extends WebChromeClient{
	final CommonWebView webView;
	CommonWebChromeClient(CommonWebView webView){
		this.webView=webView;
	}

	/**
	 * 地理位置权限请求处理
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback){
		Logger.debug("OpenWebView onGeolocationPermissionsShowPrompt");
		// The dialog is added to webView.dialogLayout as an overlay, so the request stays pending
		// until the user taps. The WebView gets its answer only through GeoPermissionCallback.
		ConfirmDialog dialog=new ConfirmDialog(webView.dialogLayout);
		dialog.setMessage("是否允许访问您的地理位置信息？");
		dialog.setConfirmText("允许");
		dialog.setCancelText("取消");
		dialog.setCallback(new GeoPermissionCallback(this,callback,origin));
		dialog.show();
	}

	/**
	 * 隐藏全屏视频
	 */
	@Override
	public void onHideCustomView(){
		Logger.debug("rong debug in hideCustom Ex: "+Thread.currentThread().getId());
		// A non-null contentView means a fullscreen view currently stands in the page view's
		// place. Without one, hiding does nothing, so a second hide call has no effect.
		if(webView.contentView!=null){
			if(webView.customViewCallback!=null){
				webView.customViewCallback.onCustomViewHidden();
				// Clearing the callback lets the next onShowCustomView pass its already-showing
				// check.
				webView.customViewCallback=null;
			}
			ViewGroup parent=(ViewGroup)webView.contentView.getParent();
			parent.removeView(webView.contentView);
			// The page view goes back into the parent the custom view occupied. addView appends
			// it, so it lands at the end of that parent's children rather than at its earlier
			// index.
			parent.addView(webView.webView);
			webView.contentView=null;
		}
	}
	@Override
	public boolean onJsAlert(WebView view,String url,String message,JsResult result){
		Logger.debug("OpenWebView onJsAlert");
		return super.onJsAlert(view,url,message,result);
	}

	/**
	 * WebChromeClient:网页加载进度变化时调用的方法
	 */
	@Override
	public void onProgressChanged(WebView view,int newProgress){
		super.onProgressChanged(view,newProgress);
		Logger.debug("onProgressChanged: "+newProgress);
	}
	/**
	 * WebChromeClient:网页标题被改变的时候调用的方法（网页的内容被改变而导致标题被改变的时候才会回调）
	 */
	@Override
	public void onReceivedTitle(WebView view,String title){
		super.onReceivedTitle(view,title);
		// A null or empty title leaves the previous webTitle in place.
		if(ObjectUtils.isNotEmpty(title)){
			webView.webTitle=title;
		}
	}
	/**
	 * 全屏播放
	 */
	@Override
	public void onShowCustomView(View view,CustomViewCallback callback){
		// If a custom view is already showing, this request's callback is told it was hidden and this
		// request adds nothing.
		if(webView.customViewCallback!=null){
			callback.onCustomViewHidden();
			return;
		}
		Logger.debug("rong debug in showCustomView Ex: "+Thread.currentThread().getId());
		// The fullscreen view takes the page view's place in its current parent; onHideCustomView
		// reverses this through contentView's parent.
		ViewGroup parent=(ViewGroup)webView.webView.getParent();
		Logger.debug("rong debug Ex: "+parent.getClass().getName());
		parent.removeView(webView.webView);
		parent.addView(view);
		webView.contentView=view;
		webView.customViewCallback=callback;
		super.onShowCustomView(view,callback);
	}
	/**
	 * Js文件上传
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,
	    FileChooserParams fileChooserParams){
		// The callback is kept on CommonWebView because the picked files arrive later through the
		// activity result for request code 103, not through this method. Returning true tells the
		// WebView this client has taken the callback.
		this.webView.filePathCallback=filePathCallback;
		Intent i=new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		/**
		 * 不限制文件类型
		 */
		i.setType("*/*");
		((Activity)this.webView.context).startActivityForResult(Intent.createChooser(i,"File Browser"),103);
		return true;
	}

}
