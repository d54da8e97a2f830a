/*
 * Tells the user, in a short toast, that the VR library cannot run a mode. Error code 1 is shown
 * as MOTION and any other code is shown as its number.
 */
package com.jalrirex.app.vr.ui.act;

import android.widget.Toast;

import com.asha.vrlib.MDVRLibrary;

/** VR not supported listener */
class NotSupportListener implements MDVRLibrary.INotSupportCallback {
    private final VRActivity activity;

    NotSupportListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onNotSupport(int errorCode) {
        String msg = errorCode == 1 ? "onNotSupport:MOTION" : "onNotSupport:" + String.valueOf(errorCode);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
