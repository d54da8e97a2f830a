/*
 * Fetches pictures and voice files over HTTP with one shared OkHttp client. getBitmap is
 * synchronous and returns a decoded Bitmap or null. download is asynchronous: it streams the
 * response body to a fixed file and delivers either that file or the exception to its callback on
 * the main thread through a Handler. Every download writes to the same target path, so each new
 * download replaces the previous file's content.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.jalrirex.app.common.params.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network fetches of pictures and voice attachments.
 */
public class ImageUtil {

    /**
     * Every call goes through this single client, so all requests share its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Downloads and decodes a picture; blocks, so call it off the main thread. Null on failure. */
    public static Bitmap getBitmap(Context context, String url) {
        if (url == null || url.length() == 0) return null;
        Response response = null;
        try {
            response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            // Non-2xx responses and missing bodies give null without an attempt to decode.
            // BitmapFactory also returns null for data it cannot decode, and that null reaches the
            // caller too.
            if (!response.isSuccessful() || response.body() == null) return null;
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the connection on every path, including the early
            // returns.
            if (response != null) response.close();
        }
    }

    /**
     * Downloads a voice attachment to AppConstants.recordDir + "user_comment.amr" and reports the
     * file (or the error) on the main thread.
     */
    public static void download(String url, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = new File(AppConstants.recordDir + "user_comment.amr");
        Request request;
        try {
            // Request.Builder.url throws on a null or malformed address. That error is still
            // delivered through the callback on the main thread instead of being thrown to the
            // caller.
            request = new Request.Builder().url(url).build();
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final java.io.IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    InputStream in = response.body().byteStream();
                    // Parent folders are created first. If they cannot be made, the
                    // FileOutputStream constructor throws and the catch below reports the error.
                    if (target.getParentFile() != null) target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    } finally {
                        // The stream is closed before onSuccess is posted, so the callback
                        // receives a complete file.
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(target);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                } finally {
                    // Closes the response and its body stream on success and on failure alike.
                    response.close();
                }
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError(Exception e);
    }
}
