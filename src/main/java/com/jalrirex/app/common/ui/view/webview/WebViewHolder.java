/*
 * Holds one WebView built on the application context when this class first loads, shared by every
 * user of the field.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.webkit.WebView;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * 使用Application Context创建的共享WebView
 */
public class WebViewHolder{
	public static WebView sharedWebView=new WebView(BaseApplication.getInstance());
}
