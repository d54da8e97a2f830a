package com.jalrirex.app.vr.ui.act;

import android.view.Surface;

import c.a.a.u;

/** VR surface listener — hands the surface to the player */
class SurfaceListener implements u.g {
    private final VRActivity activity;

    SurfaceListener(VRActivity a) {
        activity = a;
    }

    @Override
    public void a(Surface surface) {
        // Registered in setupFloatView. Each surface the VR view reports goes straight to
        // videoPlayer.
        activity.videoPlayer.setSurface2(surface);
    }
}
