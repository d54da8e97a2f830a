/*
 * Turns camera JPEG bytes into a bitmap, and writes a bitmap back out as a JPEG file in the app's
 * pictures directory. The save returns that file's Uri, or null when there is no bitmap or the
 * write throws.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照数据的解码与保存
 */
class BitmapDecoder {

    /** 把相机返回的 JPEG 数据解码为位图 */
    static Bitmap decode(Context context, byte[] data) {
        // BitmapFactory returns null when the bytes cannot be decoded, so callers may get null
        // even from non-empty data.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** 把位图存为相册目录下的 JPEG，返回文件 Uri；失败返回 null */
    static Uri saveToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir gives null when external storage is unavailable, so the code falls
        // back to a "pictures" folder in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }
}
