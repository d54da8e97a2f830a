/*
 * Prepares storage and player setup: it creates the recording folder under the public DCIM
 * directory and runs Vitamio.isInitialized on a named background thread, so the caller does not
 * wait for it.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    /** 确保相册下的录像目录（DCIM/Camera/cando/）存在 */
    public static void setupCameraDirectory(Context context) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(dcim, "Camera/cando");
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // stays silent.
            dir.mkdirs();
        }
    }

    /** Prepares the Vitamio player libraries on a background thread. */
    public static void initVitamioAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                io.vov.vitamio.Vitamio.isInitialized(context);
            }
        }, "VitamioInit").start();
    }
}

