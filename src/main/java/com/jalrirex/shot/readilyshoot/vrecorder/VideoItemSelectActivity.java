/*
 * Lists the readable videos that sit directly in the folder given by the "folder" extra. It
 * queries MediaStore, keeps exact-parent matches, sorts them with AddedDateComparator, and groups
 * them two per row for VideoItemAdapter.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.jalrirex.shot.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一个文件夹里的本地视频（两列），点一个视频把路径作为 "data" 返回
 */
public class VideoItemSelectActivity extends AppCompatActivity {

    /** 列表的一行：最多两个视频 */
    public static class VideoRow {
        /**
         * Holds one video, or two; only the last row can have one.
         */
        public List<Video> videos = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folder = getIntent().getStringExtra("folder");
        String folderName = getIntent().getStringExtra("foldername");
        // The title is set only when "foldername" is given.
        if (folderName != null) {
            setTitle(folderName);
        }
        ListView listView = new ListView(this);
        setContentView(listView);
        // Each cell is half the screen width, so two cells fill a row.
        int itemSize = getResources().getDisplayMetrics().widthPixels / 2;
        VideoItemAdapter adapter = new VideoItemAdapter(this, itemSize);
        listView.setAdapter(adapter);
        adapter.setItems(buildRows(loadVideos(folder)));
    }

    /** MediaStore 中位于该文件夹（不含子文件夹）的视频，新的在前 */
    private List<Video> loadVideos(String folder) {
        List<Video> videos = new ArrayList<>();
        // Without a folder the list is empty, and no query is made.
        if (folder == null) {
            return videos;
        }
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION};
        // A LIKE prefix also matches subfolders and sibling folders with the same prefix; for
        // example, "/a/DCIM" matches "/a/DCIM2/x.mp4". The exact-parent check below removes those
        // rows.
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DATA + " like ?", new String[]{folder + "%"}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String path = c.getString(0);
                    File f = path == null ? null : new File(path);
                    // Rows with a null path, a different parent directory, or an unreadable file
                    // are skipped.
                    if (f == null || !folder.equals(f.getParent()) || !f.canRead()) {
                        continue;
                    }
                    // The row's added date and duration are copied in query column order.
                    videos.add(new Video(path, c.getLong(1), c.getLong(2)));
                }
            } finally {
                c.close();
            }
        }
        Collections.sort(videos, new AddedDateComparator(this));
        return videos;
    }

    private ArrayList<VideoRow> buildRows(List<Video> videos) {
        ArrayList<VideoRow> rows = new ArrayList<>();
        // Videos are paired by index; for example, five videos give the rows [0,1], [2,3] and [4].
        for (int i = 0; i < videos.size(); i += 2) {
            VideoRow row = new VideoRow();
            row.videos.add(videos.get(i));
            if (i + 1 < videos.size()) {
                row.videos.add(videos.get(i + 1));
            }
            rows.add(row);
        }
        return rows;
    }
}
