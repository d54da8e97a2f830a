/*
 * Walks the app update path. UpdateManager shows the update dialog, and its confirm button starts
 * DownloadService with the apk URL, the file name and the version code. The service enqueues a
 * DownloadManager request into AppConstants.apkDir. The test then plays the download itself: it
 * writes the file and sets the shadow request's sizes and status to success. Finally it polls
 * until the service opens the package installer, and checks the completion and install broadcasts.
 */
package com.jalrirex.app.common.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.upgrade.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * P1.11: the update prompt's "马上更新" starts the download service with the apk URL of the update
 * info; the service downloads the apk into the app's apk folder and, once the download is done,
 * opens the installer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class P1_11_AppUpdateTest {

    /**
     * Only compared as a string; nothing is fetched from it.
     */
    private static final String APK_URL = "http://127.0.0.1/upload/files/pujiang_2_1_0.apk";

    @Before
    public void setUp() {
        // Storage is reported as mounted so the app's external files folder can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // The folder of this run's application (AppConstants may have been set up by an earlier test).
        File apkDir = new File(app.getExternalFilesDir(null), "apk");
        apkDir.mkdirs();
        // Ends with a separator because the apk path is built by appending the file name to this
        // string.
        AppConstants.apkDir = apkDir.getAbsolutePath() + File.separator;
    }

    /**
     * Builds an available, non-forced update whose update time and version feed the expected file
     * name.
     */
    private static AppUpdateInfor updateInfo() {
        AppUpdateInfor info = new AppUpdateInfor();
        info.setIs_update(true);
        info.setIs_force_update(false);
        info.setDownload_url(APK_URL);
        info.setVersion("2.1.0");
        info.setVersion_code(210);
        info.setUpdate_time(20261201L);
        return info;
    }

    @Test
    public void updateNowDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);

        manager.showUpdateNotice(updateInfo());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.confirm_btn).performClick();
        // Runs the main looper so the click's work, including the service start, is done before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The download service gets the apk URL and a file name of package, update time and version.
        Intent start = shadowOf(activity).getNextStartedService();
        assertNotNull(start);
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(APK_URL, start.getStringExtra("apkUrl"));
        // The package name with dots as underscores, then update_time 20261201, then version 2.1.0
        // with dots as underscores.
        String fileName = "com_norridex_rmt_pujiang_20261201_2_1_0";
        assertEquals(fileName, start.getStringExtra("saveFileName"));
        assertEquals(210, start.getIntExtra("versioncode", 0));

        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        // buildService with create() does not deliver the start intent, so onStartCommand is
        // called by hand.
        service.onStartCommand(start, 0, 1);

        // The system download manager fetches the URL into the apk folder.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        // The enqueued download id is read from these preferences; the -1 default would mean
        // nothing was stored.
        long id = app.getSharedPreferences("downloadManager_id", 0).getLong("downloadManager_id_key", -1L);
        DownloadManager.Request request = sdm.getRequest(id);
        assertNotNull(request);
        ShadowDownloadManager.ShadowRequest sreq = shadowOf(request);
        assertEquals(APK_URL, sreq.getUri().toString());
        File apk = new File(AppConstants.apkDir + fileName + ".apk");
        assertEquals(apk.getAbsolutePath(), sreq.getDestination().getPath());

        // The download finishes: the apk is on disk and the manager reports success.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Any bytes will do; the file only has to exist where the request pointed.
            out.write(new byte[] {'P', 'K', 3, 4});
        }
        sreq.setTotalSize(4);
        sreq.setBytesSoFar(4);
        // Marks the request as finished, with 4 of 4 bytes received.
        sreq.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Intent install = null;
        // Up to 50 rounds of a 100 ms real sleep plus 300 ms of looper time: about 5 s of real
        // time and 15 s of looper time for the installer to be opened.
        for (int i = 0; i < 50 && install == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("installer not opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over through a FileProvider content URI, not a file URI.
        assertTrue(install.getData().toString().startsWith("content://com.norridex.rmt.pujiang.fileprovider/"));
        assertTrue(install.getData().toString().endsWith(fileName + ".apk"));
        // Without the read grant, the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The prompt is told the download completed and the install began.
        boolean completeSent = false;
        boolean installSent = false;
        // Every broadcast the application sent is scanned, so the order of the two actions does
        // not matter.
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            completeSent |= DownloadService.DOWNLOAD_COMPLETE_ACTION.equals(b.getAction());
            installSent |= DownloadService.INSTALL_APP_ACTION.equals(b.getAction());
        }
        assertTrue(completeSent);
        assertTrue(installSent);
        service.onDestroy();
    }
}
