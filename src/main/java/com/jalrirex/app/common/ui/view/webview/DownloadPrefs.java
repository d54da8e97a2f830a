/*
 * Deletes one entry, keyed by file name, from the app's private "download" shared preferences. A
 * missing key is left alone, and any exception is printed rather than thrown.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

public class DownloadPrefs {
    public static void removePref(String filename) {
        try {
            SharedPreferences pref =
                    BaseApplication.getInstance().getSharedPreferences("download",
                            Context.MODE_PRIVATE);
            if (pref.contains(filename)) {
                SharedPreferences.Editor editor = pref.edit();
                editor.remove(filename);
                // commit writes synchronously, so the removal is stored when this method returns.
                editor.commit();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
