/*
 * Drives one APK download through the system DownloadManager and reports it to a DownloadListener.
 * start() reattaches to a download whose saved id is still pending or running. Otherwise it
 * deletes the old file, enqueues a new request and saves the new id. Either way it then polls once
 * a second. ProgressPoller runs on the scheduler thread, reads queryStatus and posts messages to
 * handler, and DownloadHandler turns them into listener calls on the handler's Looper thread.
 * stop() ends the polling and drops queued messages.
 */
package com.jalrirex.app.common.appupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.jalrirex.app.common.ui.BaseApplication;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ApkDownloader
{
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object, and listener callbacks run on that thread.
     */
    public Handler handler;
    /**
     * Id of the download being polled; start() sets it and ProgressPoller reads it on each tick.
     */
    long downloadId;
    private Context context;
    private DownloadManager downloadManager;
    private String fileName;
    DownloadListener listener;
    private Runnable progressPoller;
    private ScheduledExecutorService scheduler;
    private String saveDir;
    private String url;

    public ApkDownloader(final Context context, final String url, final String saveDir, final String fileName) {
        super();
        this.handler = new DownloadHandler(this);
        this.downloadId = 0L;
        this.progressPoller = new ProgressPoller(this);
        this.context = context;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    private void startPolling() {
        // A single-thread scheduler keeps ticks from overlapping; the first tick runs at once
        // (delay 0), then one per second.
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler.scheduleAtFixedRate(this.progressPoller, 0L, 1L, TimeUnit.SECONDS);
    }

    private void deleteExistingFile() {
        // saveDir and fileName are joined with no separator, so saveDir must end with one; start()
        // uses the same path as the request destination.
        final File file = new File(this.saveDir + this.fileName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    final void stop() {
        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }
        if (this.handler != null) {
            // Passing null removes every pending message and callback, so progress, complete or
            // failed messages queued before this call are never delivered.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    private long getSavedId() {
        // Gives -1 when no id was ever saved; queryStatus then finds no row and start() enqueues a
        // new download.
        return BaseApplication.getInstance().getSharedPreferences("downloadManager_id", Context.MODE_PRIVATE).getLong("downloadManager_id_key", -1L);
    }

    public void start() {
        this.downloadManager = (DownloadManager)this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long savedId = this.getSavedId();
        // queryStatus uses downloadManager, so it must be assigned on the line above before this
        // query runs.
        final long[] status = this.queryStatus(savedId);
        // reuse a download that is still running or pending
        if (status[2] != DownloadManager.STATUS_RUNNING && status[2] != DownloadManager.STATUS_PENDING) {
            this.deleteExistingFile();
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setMimeType("application/vnd.android.package-archive");
            request.setVisibleInDownloadsUi(false);
            request.setDestinationUri(Uri.fromFile(new File(this.saveDir + this.fileName)));
            this.downloadId = this.downloadManager.enqueue(request);
            this.saveDownloadId(this.downloadId);
        }
        else {
            // Keeping the stored id makes the poller report the download already in flight rather
            // than enqueueing a second one.
            this.downloadId = savedId;
        }
        this.startPolling();
    }

    private void saveDownloadId(final long id) {
        final SharedPreferences.Editor edit = BaseApplication.getInstance().getSharedPreferences("downloadManager_id", Context.MODE_PRIVATE).edit();
        edit.putLong("downloadManager_id_key", id);
        // commit() writes synchronously, so the id is stored before polling starts and a later
        // ApkDownloader can reattach to it.
        edit.commit();
    }

    // returns {bytes so far, total size, status}
    long[] queryStatus(final long id) {
        // These defaults are returned when no row matches: -1 bytes, -1 total and status 0, which
        // equals no DownloadManager STATUS_ value, so start() treats it as not running.
        final long[] status = { -1L, -1L, 0L };
        final DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[] { id });
        Cursor cursor = null;
        try {
            cursor = this.downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                status[0] = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
                status[1] = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
                // status is an int column (DownloadManager.STATUS_*)
                status[2] = cursor.getInt(cursor.getColumnIndex("status"));
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    public void setListener(final DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener
    {
        void onFailed();

        void onComplete();
        
        void onProgress(final int progress);
    }
}
