/*
 * Copies an image from an http or https URL, or from a local file path, into the app's external
 * Pictures directory, or internal file storage when that is unavailable, then decodes the saved
 * copy and scans it with ZXing's multi-format reader. The I/O and decoding run on a new thread,
 * and the text found, or an empty string on any exception, is posted to the main looper. The
 * callback field is read only when that posted runnable runs.
 */
package com.jalrirex.qrcode.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 长按图片：把图片存到应用的默认目录，并识别其中的二维码。结果（二维码文字，没有时为空串）在主线程回调。
 */
public class QrImageSaver {

    /** 二维码识别结果 */
    public interface ResultCallback {
        void onResult(String result);
    }

    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /** Saves the image (a URL or a local path) under the app's pictures directory, then decodes it. */
    public void saveToDefaultDir(final Context context, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = "";
                try {
                    File dir = context.getExternalFilesDir("Pictures");
                    if (dir == null) {
                        dir = context.getFilesDir();
                    }
                    // The name is the hex hash of the URL, so saving the same URL again overwrites
                    // one file; a hash of -1 gives qr_ffffffff.jpg.
                    File file = new File(dir, "qr_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".jpg");
                    // A null url throws here; the catch below turns that into an empty result.
                    InputStream in = url.startsWith("http") ? new URL(url).openStream() : new java.io.FileInputStream(url);
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        // The output stream is closed by try-with-resources before this finally
                        // closes the input.
                        in.close();
                    }
                    // decodeFile returns null for data it cannot read as an image, and decode maps
                    // null to an empty string.
                    text = decode(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies all width*height pixels as ARGB ints for ZXing; any decode exception, such as no code
     * found, becomes an empty string.
     */
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception notFound) {
            return "";
        }
    }
}
