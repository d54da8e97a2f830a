/*
 * Tests the local video picker against a ContentProvider registered under the MediaStore
 * authority. The provider answers every video query with one row pointing at a small file in a
 * Movies folder and answers thumbnail queries with no rows. The folder screen must list Movies. A
 * click on its first row must start the item screen for a result, with the folder's path as an
 * extra. The item screen's answer is then fed back, and the folder screen must pass the same data
 * on with RESULT_OK. The static video field carries the file path from the test into the provider.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.13: the device's videos are listed by folder; the video picked in a folder is handed back. */
// the folder rows show video thumbnails from files, which the host decodes in its native graphics
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_13_LocalVideoTest {

    /**
     * Read by query for the DATA column, so it must be assigned before the provider answers, or
     * the row carries null.
     */
    static String video;

    /** The device's media store: one 5-second video, no thumbnails yet. */
    public static class DeviceVideos extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor is built with exactly the columns asked for, so the caller's column
            // indexes line up with the row.
            MatrixCursor c = new MatrixCursor(columns);
            // Any uri whose path contains thumbnails gets an empty cursor, so no stored thumbnail
            // is found.
            if (uri.getPath().contains("thumbnails")) return c;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    // Example: a query for _ID, DATA and DURATION gets the row 7, the test file's
                    // path and 5000. DURATION is in milliseconds, which gives 5 seconds.
                    case MediaStore.Video.Media._ID: row[i] = 7; break;
                    case MediaStore.Video.Media.DATA: row[i] = video; break;
                    case MediaStore.Video.Media.DURATION: row[i] = 5000; break;
                    // Every other column gets this same integer, whatever the column's type.
                    default: row[i] = 1700000000;
                }
            }
            c.addRow(row);
            return c;
        }
        /**
         * These return null or 0; only query gives back data.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void pickedVideoIsHandedBack() throws Exception {
        P5Net.start();
        // The folder is named Movies because the test later waits for that name and checks this
        // path in the started intent.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Movies");
        dir.mkdirs();
        File clip = new File(dir, "river.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Stored before the provider is registered, so queries from then on already see the path.
        video = clip.getPath();
        // Registers DeviceVideos under MediaStore.AUTHORITY, so media-store queries made in the
        // test reach it.
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);

        VideoFolderSelectActivity folders = P5Net.open(VideoFolderSelectActivity.class, null);
        // The returned list is printed as the failure message if the check below fails.
        List<String> shown = P5Net.awaitPart(folders, "Movies");
        assertTrue(shown.toString(), P5Net.has(shown, "Movies"));
        ListView list = folders.findViewById(R.id.folder_list);
        // getView builds the row for position 0, and performItemClick fires the list's item
        // listener as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Returns the intent started for a result, so the result can later be routed back to it.
        Intent items = shadowOf(folders).getNextStartedActivityForResult().intent;
        assertEquals(VideoItemSelectActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(dir.getPath(), items.getStringExtra("folder"));

        // Plays the item screen returning the picked path under data; receiveResult delivers it to
        // the folder screen's result handling.
        shadowOf(folders).receiveResult(items, Activity.RESULT_OK, new Intent().putExtra("data", video));
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        // The folder screen must set its own result with the same data.
        assertEquals(video, shadowOf(folders).getResultIntent().getStringExtra("data"));
    }
}
