/*
 * Uploads one 1200 KiB file through ChunkedUploader against the server started by P5Net. It checks
 * that progress is reported at least three times. It also checks that the server stored exactly
 * the same bytes under the path the FileItem reports after the upload.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.common.util.TokenUtil;
import com.jalrirex.app.common.videorecode.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.20: a file larger than one slice goes up in slices; the server holds the same bytes. */
@RunWith(RobolectricTestRunner.class)
public class P5_20_SliceUploadTest {

    @Test
    public void fileGoesUpInSlices() throws Exception {
        StandInServer server = P5Net.start();
        P5Net.signIn();
        byte[] bytes = new byte[1200 * 1024];
        // Byte i is the low 8 bits of i*31, so a slice stored at the wrong offset would not
        // compare equal.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        FileItem item = new FileItem();
        item.setImagePath(file.getPath());
        List<FileItem> items = new ArrayList<>();
        items.add(item);
        final List<Float> progress = new ArrayList<>();
        // A one-element array so the anonymous callback can set it.
        final boolean[] done = new boolean[1];
        new ChunkedUploader().upload(TokenUtil.getNetworkType(RuntimeEnvironment.getApplication()), items, new ChunkedUploader.UploadCallback() {
            public void onStart() { }
            public void onProgress(FileItem i, float p) { progress.add(p); }
            // An error also ends the wait; the byte comparison below then fails.
            public void onError(String e) { done[0] = true; }
            public void onSuccess() { done[0] = true; }
        });
        assertTrue("the upload ends", P5Net.until(() -> done[0]));
        assertTrue("three slices report progress: " + progress, progress.size() >= 3);
        // The server's files are keyed by the path the FileItem reports once the upload has ended.
        assertTrue(Arrays.equals(bytes, server.state.files.get(item.getFilepath())));
    }
}
