package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.jalrirex.app.common.util.FileUriUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the profile and vest screens take an avatar picture from: the gallery (its picture is
 * copied into the cache directory) or the camera (which writes into the cache directory through the
 * app's file provider). The uploaders take the directory and the file name apart.
 */
final class AvatarFiles {

    static final int REQUEST_GALLERY = 2001;
    static final int REQUEST_CAMERA = 2002;

    private AvatarFiles() {
    }

    static File cameraFile(Context context) {
        return new File(context.getCacheDir(), "avatar_camera.jpg");
    }

    static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(activity, cameraFile(activity)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The picked or taken picture as a file, or null when there is none. */
    static File resultFile(Context context, int requestCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            File f = cameraFile(context);
            return f.exists() ? f : null;
        }
        if (requestCode != REQUEST_GALLERY || data == null || data.getData() == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "avatar_pick.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The directory part the uploaders put in front of the file name. */
    static String dirOf(File file) {
        return file.getParent() + File.separator;
    }
}
