/*
 * Four Robolectric tests on the older recording path. The first records one held clip in
 * MediaRecorderActivity, checks that the exit dialog keeps recording, taps next and waits for a
 * non-empty result file. Two tests open FFmpegPreviewActivity on a tiny file. One checks that back
 * before playback finishes the activity. The other checks that a reported 480x640 size brings
 * portrait orientation and a full-width view with equal top and bottom margins. The last holds
 * back VideoEditActivity's GIF conversion, cancels its dialog, then runs the held steps and
 * expects one toast. The exit-dialog check comes from P5_12_RecordVideoTest.exitAsked.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.21: the legacy recorder records a held segment and hands the encoded video to the form. */
@RunWith(RobolectricTestRunner.class)
public class P5_21_LegacyRecorderTest {

    @After
    public void closePages() {
        // Runs after each test, passed or failed. The preview and editor tests skip P5Net.start
        // but still open their pages through P5Net.open.
        P5Net.closeAll();
    }

    @Test
    public void legacyRecordingIsHandedBack() throws Exception {
        P5Net.start();
        // Granted before the recorder is built, so its creation already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaRecorderActivity.class).putExtra("from_edit", true);
        MediaRecorderActivity recorder = P5Net.open(MediaRecorderActivity.class, intent);
        View control = recorder.findViewById(R.id.record_controller);
        // The preview surface and the control must both be visible before any touch is sent.
        com.jalrirex.host.Seen.assertShown(recorder.findViewById(R.id.record_preview));
        com.jalrirex.host.Seen.assertShown(control);
        // before any clip: 返回 shows its art, 确认删除 is not shown
        assertNotNull(((android.widget.ImageView) recorder.findViewById(R.id.title_back)).getDrawable());
        assertFalse(recorder.findViewById(R.id.record_delete_confirm).isShown());
        // The same press as P5_12's hold helper. DOWN and UP share the down time t, UP is stamped
        // 300 ms later, and a real 300 ms sleep lies between them.
        long t = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(300);
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        // after the clip 返回 still asks before leaving; 继续录制 stays
        com.jalrirex.host.Seen.tap(recorder.findViewById(R.id.title_back));
        // The dialog must carry the message shared by both recorders; its positive button keeps
        // the recorder open for next.
        P5_12_RecordVideoTest.exitAsked(recorder).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        recorder.findViewById(R.id.title_next).performClick();
        // The result is set only after encoding, so the test polls for it.
        P5Net.until(() -> shadowOf(recorder).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        // File.length is 0 for a missing file, so this needs the file to exist and hold data.
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void backBeforeTheVideoShowsClosesThePreview() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p5_21_preview.mp4");
        // Four bytes are enough for a file to exist at the path the preview is given.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FFmpegPreviewActivity.class)
                .putExtra("path", video.getPath()).putExtra("type", 0);
        FFmpegPreviewActivity preview = P5Net.open(FFmpegPreviewActivity.class, intent);
        // the back key before the video's surface is ready (playback has not started)
        preview.onBackPressed();
        // isFinishing is true once finish has been called, before onDestroy runs.
        assertTrue(preview.isFinishing());
    }

    /** The preview fits its view to the video once the player reports the video's size. */
    @Test
    public void previewFitsTheVideoWhenItsSizeIsKnown() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p5_21_portrait.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FFmpegPreviewActivity.class)
                .putExtra("path", video.getPath()).putExtra("type", 0);
        FFmpegPreviewActivity preview = P5Net.open(FFmpegPreviewActivity.class, intent);
        // the player reports a 480x640 (portrait) video to the listener it holds, as its event handler does
        android.media.MediaPlayer.OnVideoSizeChangedListener sizeListener =
                org.robolectric.util.ReflectionHelpers.getField(preview.mediaPlayer, "mOnVideoSizeChangedListener");
        // The listener is read from the MediaPlayer's private field by reflection. Null means the
        // preview never registered one, and the test stops with this message.
        assertNotNull("the preview listens for the video size", sizeListener);
        // Called directly with width 480 and height 640; height above width is the portrait case.
        sizeListener.onVideoSizeChanged(preview.mediaPlayer, 480, 640);
        // Runs whatever the listener posted to the main looper before orientation and layout are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, preview.getRequestedOrientation());
        android.view.ViewGroup.MarginLayoutParams params =
                (android.view.ViewGroup.MarginLayoutParams) preview.findViewById(R.id.preview_video).getLayoutParams();
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // With the width at MATCH_PARENT, equal top and bottom margins leave the video centred
        // vertically.
        assertEquals(params.topMargin, params.bottomMargin);
    }

    /** Cancelling the GIF conversion closes the editor with one failure notice, and the conversion's end adds none. */
    @Test
    public void cancelledGifImportShowsItsFailureOnce() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p5_21_import.gif");
        // A few bytes make a file exist at the source path the editor is given.
        java.nio.file.Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        // the conversion is held back until the dialog is cancelled
        java.util.List<Runnable> conversion = new java.util.ArrayList<>();
        // Robolectric's paused AsyncTask shadow now hands each task to this executor, which stores
        // it in conversion instead of running it.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(conversion::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("source", gif.getPath());
        VideoEditActivity editor = P5Net.open(VideoEditActivity.class, intent);
        // Cancels the newest dialog while the conversion is still held.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cancel alone must finish the editor, before any conversion step runs.
        assertTrue(editor.isFinishing());
        // Running the held steps now lets the conversion reach its end after the editor is
        // finishing; that end must not add a second notice.
        for (Runnable step : conversion) {
            step.run();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // shownToastCount counts every toast in the test, so 1 covers both the cancel and the
        // conversion's end.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
