/*
 * Requests landscape or portrait on the hosting Activity as the device is physically tilted, but
 * only while the system auto-rotate setting is on. Readings are sorted into 40-degree windows
 * around 90, 180, 270 and 0, and orientationReady makes each switch fire once. The context must be
 * an Activity, because every request casts it.
 */
package com.jalrirex.app.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Desc:  自动旋转
 */
public class AutoRotateListener extends OrientationEventListener {

    /**
     * Cleared after a landscape request and set again by the 180 or 0 windows, so repeated
     * readings in one window don't request the same orientation again.
     */
    private boolean orientationReady = true;
    private Context context;

    public AutoRotateListener(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int i) {
        // Checked on every reading. A missing setting counts as 0, so tilting is then ignored.
        boolean isAutoRotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (!isAutoRotation) {
            return;
        }
        if (i > 70 && i < 110) {
            if (orientationReady) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                orientationReady = false;
            }
        } else if (i > 160 && i < 200) { //180
            orientationReady = true;
        } else if (i > 250 && i < 290) {
            if (orientationReady) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientationReady = false;
            }
        } else if ((i > 340 && i < 360) || (i > 0 && i < 20)) { //0
            if (!orientationReady) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationReady = true;
            }
        }
    }
}
