/*
 * Deletes one entry, keyed by the given string, from the private "download" preferences file.
 */
package com.jalrirex.main.ui.view.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrirex.app.common.ui.BaseApplication;

public class DownloadPrefs {

    /**
     * 删除下载记录
     */
    public static void removeDownloadRecord(String info) {
        // A missing key does nothing. commit writes synchronously, and any exception is only
        // printed, so callers never see a failure.
        try {
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("download", Context.MODE_PRIVATE);
            if (sharedPreferences.contains(info)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(info);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
