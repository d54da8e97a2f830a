package com.jalrirex.app.common.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import io.vov.vitamio.Vitamio;
import recorder.AppSettings;

/**
 * Start-up storage and player set-up.
 */
public class StorageUtils {

    /** Makes sure the folder recorded videos are saved to exists. */
    public static void setupCameraDirectory(Activity activity) {
        File dir = new File(AppSettings.getVideoDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Prepares the Vitamio player libraries on a background thread. */
    public static void initVitamioAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Vitamio.isInitialized(context);
            }
        }, "VitamioInit").start();
    }
}
