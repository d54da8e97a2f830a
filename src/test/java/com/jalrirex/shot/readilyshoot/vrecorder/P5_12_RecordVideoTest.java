/*
 * Drives the newer segmented recorder under Robolectric. The test grants camera, audio and storage
 * permissions, opens MediaRecorderActivity11 through P5Net and records two clips by pressing and
 * releasing the record control. Between the clips, the 返回 button and the back key must each raise
 * the exit dialog, and its positive button keeps the recorder open. Tapping next must then yield a
 * RESULT_OK intent with type 1 and a non-empty file. P5_21_LegacyRecorderTest reuses exitAsked, so
 * that shared dialog check lives here.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galdavo.smallvideorecord2.VideoRecorderUtil;
import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.12: a video is recorded in two held segments and handed to the post form as one file. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_12_RecordVideoTest {

    /**
     * Simulates a press held for millis. DOWN and UP share the down time t, and the UP is stamped
     * t + millis so the control sees the press's length. The Thread.sleep also lets real time pass
     * between the events, not only the timestamps.
     */
    private static void hold(View control, long millis) throws Exception {
        long t = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(millis);
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The recorders' exit dialog, showing (both recorders ask with the same message). */
    static AlertDialog exitAsked(Activity page) {
        // The latest dialog can be one already answered and dismissed, so the isShowing check is
        // what proves a fresh ask.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the exit dialog shows", dialog != null && dialog.isShowing());
        // Both recorders must use this same string resource; shadowOf gives back the message the
        // dialog was built with.
        assertEquals(page.getString(R.string.record_camera_exit_dialog_message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @After
    public void closePages() {
        // JUnit runs this after every test, including failed ones, so closeAll is reached even
        // when an assertion throws.
        P5Net.closeAll();
    }

    @Test
    public void heldSegmentsBecomeOneVideo() throws Exception {
        P5Net.start();
        // the recorder's cache folder, as the welcome screen prepares it
        VideoRecorderUtil.initVideoCachePath();
        // Granted before the recorder is built, so they are already held when its creation runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaRecorderActivity11.class).putExtra("from_edit", true);
        MediaRecorderActivity11 recorder = P5Net.open(MediaRecorderActivity11.class, intent);
        View control = recorder.findViewById(R.id.record_controller);
        // The control must be on screen before touches are dispatched to it.
        com.jalrirex.host.Seen.assertShown(control);
        hold(control, 300);
        // after one clip (the delete controls show) 返回 and the back key ask before leaving; 继续录制 stays
        com.jalrirex.host.Seen.tap(recorder.findViewById(R.id.title_back));
        com.jalrirex.host.Seen.png(exitAsked(recorder).getWindow().getDecorView(), "P5_12_recorder_exit");
        exitAsked(recorder).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        recorder.onBackPressed();
        exitAsked(recorder).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second held segment; together with the first it makes the two parts counted next.
        hold(control, 300);
        // Exactly 2 parts shows that neither exit dialog discarded the first clip and that each
        // hold made one part.
        assertEquals(2, recorder.mediaObject.getMedaParts().size());

        com.jalrirex.host.Seen.png(control, "P5_12_recorder");
        recorder.findViewById(R.id.title_next).performClick();
        // The result arrives only after the segments are joined, so the test polls for the result
        // intent instead of asserting at once.
        P5Net.until(() -> shadowOf(recorder).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        assertEquals(1, shadowOf(recorder).getResultIntent().getIntExtra("type", 0));
        // The path doubles as the failure message. File.length returns 0 for a missing file, so a
        // length above zero needs the file to exist and hold data.
        assertTrue(path, new File(path).length() > 0);
    }
}
