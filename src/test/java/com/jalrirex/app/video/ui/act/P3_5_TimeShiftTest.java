/*
 * Drives the live screen, VideoZBActivity, through a time shift and through a past-programme
 * replay, using ZbTestBase's channel, open, runUntil and playing helpers. The first test waits for
 * the live stream and taps the time-shift box. It then taps the middle of the dialog's slider and
 * confirms, and checks that the replay address carries a start time close to the one worked out
 * from the slider. The second test opens the screen with a programme's start and end extras and
 * checks that both appear, formatted, in the replay address.
 */
package com.jalrirex.app.video.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import com.jalrirex.app.video.R;
import com.jalrirex.host.Seen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** P3.5: time-shift a live channel through the playback dialog, and replay a past programme. */
@RunWith(RobolectricTestRunner.class)
public class P3_5_TimeShiftTest extends ZbTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timeShiftPlaysTheReplayStreamFromThePickedTime() throws Exception {
        // open keeps the controller in the base's opened list, so closePages destroys this screen
        // after the test.
        VideoZBActivity page = open(channel("50", "5501"));
        // The address is set only after the server answers on other threads, so runUntil steps the
        // main looper in 50 ms slices for up to 10 s.
        assertTrue(runUntil(() -> {
            String uri = playing(page);
            return uri != null && uri.contains("/media/live/tv1.m3u8");
        }, 10000));

        Seen.tap(page.timeShiftCheck);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the playback dialog opened", dialog);
        SeekBar bar = dialog.getWindow().findViewById(R.id.seek_view);
        assertEquals(7200, bar.getMax());
        // a touch at the slider's middle picks about an hour back; the box draws its slider
        Seen.tap(bar);
        // The tap is allowed a tolerance of 600 either side of 3600, so any progress from 3001 to
        // 4199 passes.
        assertTrue("picked " + bar.getProgress(), Math.abs(bar.getProgress() - 3600) < 600);
        Seen.png(bar, "p3_5_time_shift_box");
        Seen.assertTextShown(dialog.getWindow().getDecorView(), "时移");
        Seen.assertTextShown(dialog.getWindow().getDecorView(), "确定");
        // The progress is read as seconds, with 7200 as now; for example, progress 3600 gives
        // picked = now − (7200 − 3600) × 1000 = now − 3,600,000 ms, one hour back.
        long picked = System.currentTimeMillis() - (7200 - bar.getProgress()) * 1000L;
        Seen.tap((View) dialog.getWindow().findViewById(R.id.btn_ok).getParent()); // the button with its word over it

        // The hf path plus auth_key marks a signed replay address rather than the live one checked
        // above.
        assertTrue("the replay address was signed and set with its start", runUntil(() -> {
            String uri = playing(page);
            return uri != null && uri.contains("/media/hf/tv1.m3u8?auth_key=") && uri.contains("&wsStreamTimeABS=");
        }, 10000));
        // Fourteen digits match the yyyyMMddHHmmss form parsed on the next line.
        Matcher m = Pattern.compile("wsStreamTimeABS=(\\d{14})").matcher(playing(page));
        assertTrue(m.find());
        // The string is parsed in the JVM's default time zone, so it compares with picked only if
        // the page formats in that same zone.
        long start = new SimpleDateFormat("yyyyMMddHHmmss").parse(m.group(1)).getTime();
        // Up to two minutes may separate the parsed start from picked.
        assertTrue("starts an hour back: " + new Date(start), Math.abs(start - picked) < 120 * 1000L);
        // After a time shift videoType reads 3; the programme replay below reads 2.
        assertEquals(3, page.videoType);
        assertEquals("回到直播", page.timeShiftCheck.getText().toString());
        assertTrue(page.timeShiftCheck.isChecked());
    }
    @Test
    public void pastProgrammeReplaysBetweenItsStartAndEnd() throws Exception {
        // Dividing by 1000 and multiplying back drops the milliseconds, so start survives the
        // seconds-only formatting below unchanged; the window begins 26 hours back and lasts one
        // hour.
        long start = (System.currentTimeMillis() / 1000 - 26 * 3600) * 1000, end = start + 3600 * 1000L;
        // the extras a past item of the programme bill sends
        VideoZBActivity page = open(channel("50", "5501").putExtra("isHuiFang", true).putExtra("conTitle", "早间新闻")
                .putExtra("wsStreamTimeABS", String.valueOf(start)).putExtra("wsStreamTimeABSEnd", String.valueOf(end)));
        // This uses the same pattern as the address parameter, so the expected text matches only
        // if the page formats both bounds the same way.
        SimpleDateFormat abs = new SimpleDateFormat("yyyyMMddHHmmss");
        assertTrue("the replay address was signed and set with the programme's window", runUntil(() -> {
            String uri = playing(page);
            // Start and end must sit next to each other, in that order, after the signed hf path.
            return uri != null && uri.contains("/media/hf/tv1.m3u8?auth_key=")
                    && uri.contains("&wsStreamTimeABS=" + abs.format(new Date(start)) + "&wsStreamTimeABSEnd=" + abs.format(new Date(end)));
        }, 10000));
        assertEquals(2, page.videoType);
        // A programme replay hides the bottom container.
        assertEquals(View.GONE, page.btmContainer.getVisibility());
    }
}
