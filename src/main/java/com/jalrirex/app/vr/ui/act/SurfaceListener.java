package com.jalrirex.app.vr.ui.act;

import android.view.Surface;

import com.asha.vrlib.MDVRLibrary;

/** VR surface listener — hands the surface to the player */
class SurfaceListener implements MDVRLibrary.IOnSurfaceReadyCallback {
    private final VRActivity activity;

    SurfaceListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        // Registered in createVrLibrary. Each surface the VR view reports goes straight to
        // videoPlayer.
        activity.videoPlayer.setSurface(surface);
    }
}
