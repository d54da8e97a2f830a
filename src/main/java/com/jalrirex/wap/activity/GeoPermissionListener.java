/*
 * Answers a page's geolocation request from the prompt's two buttons: positive grants and retains
 * the permission for the origin, negative denies without retaining, and any other button leaves
 * the callback unanswered.
 */
package com.jalrirex.wap.activity;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoPermissionListener implements DialogInterface.OnClickListener {
    final GeolocationPermissions.Callback callback;
    final String origin;

    GeoPermissionListener(GeolocationPermissions.Callback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            callback.invoke(origin, true, true);
        } else if (DialogInterface.BUTTON_NEGATIVE == which){
            callback.invoke(origin, false, false);
        }
    }
}
