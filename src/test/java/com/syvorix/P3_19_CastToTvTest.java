/*
 * Drives the cast panel against the simulated renderer. CastingHost.openCastPanel puts the host on
 * Wi-Fi and shows a panel with one selected HD quality. The device list is polled until the
 * renderer appears, and tapping its row starts the cast. One test checks that the TV plays the
 * signed address on the chosen device. The other takes the renderer offline first and expects the
 * play state to end at 3 with no address sent.
 */
package com.syvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.syvorix.control.ClingPlayControl;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.view.DLNAView;

import org.fourthline.cling.SimulatedRenderer;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P3.19: find the TV on the network, connect to it and play the video there. */
@RunWith(RobolectricTestRunner.class)
public class P3_19_CastToTvTest {
    private DLNAView view;

    @After
    public void closePanel() {
        if (view != null) view.onDestroyView();
    }

    @Test
    public void findsTheRendererAndPlaysTheSignedAddressOnIt() throws Exception {
        view = CastingHost.openCastPanel();
        RecyclerView devices = view.findViewById(R.id.device_rv);
        assertTrue("the renderer is listed", CastingHost.waitFor(() -> devices.getAdapter().getItemCount() == 1));

        CastingHost.tapFirst(devices);
        SimulatedRenderer tv = SimulatedRenderer.getInstance();
        assertTrue("the TV plays", CastingHost.waitFor(() -> tv.getTransportState() == TransportState.PLAYING
                && ClingPlayControl.getInstance().getCurrentState() == 1));
        // The TV gets the quality's path with an auth_key query appended, so the address is signed
        // before it is sent.
        assertTrue(tv.getUri(), tv.getUri().contains("/media/vod/3001_hd.mp4?auth_key="));
        assertEquals(tv.getDevice(), ((com.syvorix.entity.ClingDevice) SelectedDeviceManager.getInstance().getSelectedDevice()).getDevice());
    }

    @Test
    public void aRendererThatDropsOffFailsThePlay() throws Exception {
        view = CastingHost.openCastPanel();
        RecyclerView devices = view.findViewById(R.id.device_rv);
        assertTrue(CastingHost.waitFor(() -> devices.getAdapter().getItemCount() == 1));
        SimulatedRenderer.getInstance().setOnline(false);
        ClingPlayControl.getInstance().setCurrentState(1); // left playing by an earlier cast

        CastingHost.tapFirst(devices);
        assertTrue("the session is marked stopped", CastingHost.waitFor(() -> ClingPlayControl.getInstance().getCurrentState() == 3));
        assertEquals(null, SimulatedRenderer.getInstance().getUri());
    }
}
