/*
 * Connects the confirm dialog to one geolocation request for one origin. Cancel denies it without
 * asking the WebView to remember the choice, and confirm grants it and asks the WebView to retain
 * the grant.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.webkit.GeolocationPermissions;

class GeoPermissionCallback implements ConfirmDialog.ConfirmCallback{
	final  CommonWebChromeClient owner;
	final GeolocationPermissions.Callback callback;
	final String origin;
	GeoPermissionCallback(CommonWebChromeClient owner,GeolocationPermissions.Callback callback,String origin){
		this.owner=owner;
		this.callback=callback;
		this.origin=origin;
	}
	@Override
	public void onCancel(){
		callback.invoke(origin,false,false);
	}
	@Override
	public void onConfirm(){
		callback.invoke(origin,true,true);
	}
}
