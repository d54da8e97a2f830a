/*
 * Loads the video folder list off the main thread and hands it to the activity: doInBackground
 * calls the activity's loader, and onPostExecute, on the main thread, hides the loading indicator,
 * stores the list in the activity and passes it to the adapter.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.AsyncTask;

import com.jalrirex.shot.model.VideoFolder;

import java.util.ArrayList;

/**
 * 视频目录加载任务
 */
class VideoFolderLoadTask extends AsyncTask<Void, Void, ArrayList<VideoFolder>> {
    final VideoFolderSelectActivity activity;

    VideoFolderLoadTask(VideoFolderSelectActivity videoFolderSelectActivity) {
        this.activity = videoFolderSelectActivity;
    }

    @Override
    protected ArrayList<VideoFolder> doInBackground(Void... params) {
        ArrayList<VideoFolder> r = null;
        // The cast needs loadVideoFolders to return an ArrayList; any other List type throws
        // ClassCastException, which the catch turns into an empty list.
        try {
            // On any exception the result is an empty list, and that list reaches the adapter
            // below.
            r = (ArrayList<VideoFolder>) activity.loadVideoFolders();
        } catch (Exception e) {
            e.printStackTrace();
            r = new ArrayList<VideoFolder>();
        }
        return r;
    }

    @Override
    protected void onPostExecute(ArrayList<VideoFolder> _results) {
        super.onPostExecute(_results);
        activity.dismissLoading();
        // Stored on the activity before the adapter call, so the activity field and the adapter
        // get the same result.
        activity.folders = _results;
        activity.adapter.setFolders(activity.folders);
    }
}
