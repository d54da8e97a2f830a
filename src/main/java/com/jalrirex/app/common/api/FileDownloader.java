/*
 * Downloads a file from a URL with a plain GET through OkHttpUtils, and the caller's FileCallBack
 * receives the response; one lazily created instance is shared.
 */
package com.jalrirex.app.common.api;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

public class FileDownloader {
    public static FileDownloader instance;

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }


    /**
     * No headers are added; an error raised while building the request is printed and the callback
     * is not invoked.
     */
    public void downloadFile(String url, FileCallBack callback){
        try {
            OkHttpUtils.get().url(url).build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
