/*
 * Exercises the cast panel's controls once a cast is playing. Each test reaches that point the
 * same way the cast test does, then clicks a panel button and polls the simulated renderer until
 * it reflects the change. Volume steps start from the panel's own kept volume, the private field
 * mCurrnetVolume read by reflection, which follows the renderer's replies. The last test casts
 * from a video page instead, then switches episodes from the page's grid and from the panel's
 * picker.
 */
package com.syvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.video.ui.act.VideoDBActivity;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.ui.view.DLNAView;

import org.fourthline.cling.SimulatedRenderer;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** P3.20: control the cast from the panel: pause and resume, skip 15 s, volume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_20_CastControlTest {
    private DLNAView view;
    private ActivityController<VideoDBActivity> page;

    @After
    public void closePanel() {
        if (view != null) view.onDestroyView();
        if (page != null) page.pause().stop().destroy();
    }

    @Test
    public void pauseResumeSkipAndVolumeReachTheTv() throws Exception {
        view = CastingHost.openCastPanel();
        RecyclerView devices = view.findViewById(R.id.device_rv);
        assertTrue(CastingHost.waitFor(() -> devices.getAdapter().getItemCount() == 1));
        CastingHost.tapFirst(devices);
        SimulatedRenderer tv = SimulatedRenderer.getInstance();
        assertTrue(CastingHost.waitFor(() -> tv.getTransportState() == TransportState.PLAYING
                && ClingPlayControl.getInstance().getCurrentState() == 1));

        view.findViewById(R.id.video_play_btn).performClick();
        assertTrue("paused on the TV", CastingHost.waitFor(() -> tv.getTransportState() == TransportState.PAUSED_PLAYBACK));
        // State 2 is what ClingPlayControl holds while paused; the same button toggles back to
        // play below.
        assertEquals(2, ClingPlayControl.getInstance().getCurrentState());

        view.findViewById(R.id.video_play_btn).performClick();
        assertTrue("resumed on the TV", CastingHost.waitFor(() -> tv.getTransportState() == TransportState.PLAYING));

        long before = tv.getPositionMs();
        view.findViewById(R.id.video_forward_btn).performClick();
        // The start is floored to whole seconds before 15 s is added: a start of 3,420 ms gives a
        // threshold of 18,000 ms.
        assertTrue("15 s ahead", CastingHost.waitFor(() -> tv.getPositionMs() >= before / 1000 * 1000 + 15000));

        view.findViewById(R.id.video_backward_btn).performClick();
        // The bound is absolute, not relative to the previous position, so it holds only while the
        // forward step left the TV under 30 s.
        assertTrue("back 15 s", CastingHost.waitFor(() -> tv.getPositionMs() < 15000));

        view.findViewById(R.id.volume_add_btn).performClick();
        // The expected values imply a starting volume of 20: one step up gives 25 and one step
        // down returns to 20.
        assertTrue("louder by 5", CastingHost.waitFor(() -> tv.getVolume() == 25));
        // The panel keeps its own volume, set by the renderer's reply after the TV has changed.
        java.lang.reflect.Field kept = DLNAView.class.getDeclaredField("mCurrnetVolume");
        kept.setAccessible(true);
        // Waiting here keeps the step down from starting at the old kept volume, which would send
        // 15 instead of 20.
        assertTrue(CastingHost.waitFor(() -> kept.getInt(view) == 25));
        view.findViewById(R.id.volume_sub_btn).performClick();
        assertTrue("quieter by 5", CastingHost.waitFor(() -> tv.getVolume() == 20));
    }

    @Test
    public void aVolumeTurnedUpOnTheTvIsWhereTheNextStepStarts() throws Exception {
        view = CastingHost.openCastPanel();
        RecyclerView devices = view.findViewById(R.id.device_rv);
        assertTrue(CastingHost.waitFor(() -> devices.getAdapter().getItemCount() == 1));
        CastingHost.tapFirst(devices);
        SimulatedRenderer tv = SimulatedRenderer.getInstance();
        assertTrue(CastingHost.waitFor(() -> tv.getTransportState() == TransportState.PLAYING
                && ClingPlayControl.getInstance().getCurrentState() == 1));

        // Changed on the renderer itself, not through the panel, so the panel only learns of it
        // from the renderer.
        tv.setVolume(50); // the TV's own remote
        java.lang.reflect.Field kept = DLNAView.class.getDeclaredField("mCurrnetVolume");
        kept.setAccessible(true);
        assertTrue("the panel hears of it", CastingHost.waitFor(() -> kept.getInt(view) == 50));
        view.findViewById(R.id.volume_add_btn).performClick();
        // 55 = 50 + 5: the step is taken from the volume the panel heard, not from the renderer's
        // starting volume.
        assertTrue("louder by 5 from the TV's volume", CastingHost.waitFor(() -> tv.getVolume() == 55));
    }

    @Test
    public void anEpisodeTappedOnTheVideoPageDuringACastPlaysOnTheTv() throws Exception {
        // Opens video 3301 of category 30 the way a list item does, casts it and collapses the
        // panel; the controller is kept so @After destroys it.
        page = CastingHost.castFromPage("30;;3301");
        SimulatedRenderer tv = SimulatedRenderer.getInstance();
        // A cast from the page plays the plain 3001.mp4, not the _hd address the panel tests
        // supply.
        assertTrue(tv.getUri(), tv.getUri().contains("/media/vod/3001.mp4?auth_key="));
        com.jalrirex.host.Seen.png(page.get().getWindow().getDecorView(), "p3_20_cast_collapsed");
        com.jalrirex.host.Seen.assertShown(page.get().findViewById(R.id.expand_btn));

        ((android.widget.AdapterView<?>) page.get().findViewById(R.id.series_num)).performItemClick(null, 1, 1);
        // Position 1 in the page's episode grid is the second episode, whose address ends in
        // 3001-2.mp4.
        assertTrue("the TV plays the second episode", CastingHost.waitFor(() -> tv.getUri().contains("/media/vod/3001-2.mp4?auth_key=")
                && tv.getTransportState() == TransportState.PLAYING));

        // the panel's own episode picker, as the page's grid
        page.get().findViewById(R.id.expand_btn).performClick();
        CastingHost.idle();
        page.get().findViewById(R.id.series_btn_tv).performClick();
        CastingHost.idle();
        android.widget.PopupWindow picker = org.robolectric.Shadows.shadowOf(page.get().getApplication()).getLatestPopupWindow();
        assertTrue("the episode picker opens", picker != null && picker.isShowing());
        RecyclerView episodes = picker.getContentView().findViewById(R.id.quality_rv);
        CastingHost.tapFirst(episodes);
        // each pick casts in turn: the first one is on the TV before the third is picked
        assertTrue("the TV plays the first episode", CastingHost.waitFor(() -> tv.getUri().contains("/media/vod/3001.mp4?auth_key=")
                && tv.getTransportState() == TransportState.PLAYING));
        // Child 2 can be indexed only because tapFirst already laid the list out at 1080x1920 and
        // so created its row views.
        episodes.getChildAt(2).performClick();
        assertTrue("the TV plays the third episode", CastingHost.waitFor(() -> tv.getUri().contains("/media/vod/3001-3.mp4?auth_key=")));
    }
}
