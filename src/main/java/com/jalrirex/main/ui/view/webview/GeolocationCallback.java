/*
 * Bridges the geolocation confirm dialog to WebView's permission callback for one origin.
 */
package com.jalrirex.main.ui.view.webview;

import android.webkit.GeolocationPermissions;

class GeolocationCallback implements ConfirmDialogView.ConfirmDialogListener {
    final GeolocationPermissions.Callback callback;
    final String origin;
    final OpenWebChromeClient client;

    GeolocationCallback(OpenWebChromeClient client, GeolocationPermissions.Callback callback, String origin) {
        this.client = client;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onConfirm() {
        // The last argument set to true asks WebView to remember this grant for the origin on
        // later requests.
        callback.invoke(origin, true, true);
    }

    @Override
    public void onCancel() {
        // The denial is not retained, so the page may prompt again next time.
        callback.invoke(origin, false, false);
    }
}
