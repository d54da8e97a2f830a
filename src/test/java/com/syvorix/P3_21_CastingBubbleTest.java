/*
 * Checks the floating bubble that stands for a running cast. castOn joins a named Wi-Fi network
 * and casts video 3301 from its page. Then open shows another video's page, and the test inspects
 * that page's floatView. The cast lives in singletons (MetaData, both device managers,
 * ClingPlayControl, DLNAFloatViewUtil and the renderer), so resetCast clears them before and after
 * each test. One test follows the bubble back to the cast video's page, where the bubble hides;
 * the other joins a different network and expects the cast to end.
 */
package com.syvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.ui.act.VideoDBActivity;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.model.MetaData;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.util.DLNAFloatViewUtil;

import org.fourthline.cling.SimulatedRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** P3.21: while a video plays on the TV, other screens show a floating bubble that leads back to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_21_CastingBubbleTest {
    private Application app;
    /**
     * Every page opened through open is listed so tearDown can destroy it; a test that destroys a
     * page itself removes it first, or that page would be destroyed twice.
     */
    private final List<ActivityController<VideoDBActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        UserSession.clear();
        ChannelRecordManager.getInstance(app).close();
        resetCast();
    }

    @After
    public void tearDown() {
        for (ActivityController<VideoDBActivity> page : pages) page.pause().stop().destroy();
        resetCast();
    }

    private static void resetCast() {
        MetaData.getInstance().clearDlnaBean();
        SelectedDeviceManager.getInstance().cleanSelectedDevice();
        ClingManager.getInstance().cleanSelectedDevice();
        // 3 is the stopped state, the same value the drop-off cast test waits for, so no cast
        // counts as playing.
        ClingPlayControl.getInstance().setCurrentState(3);
        DLNAFloatViewUtil.getInstance().setFloatView(null);
        WifiUtils.setSsid("");
        SimulatedRenderer.reset();
    }

    @Test
    public void otherPagesShowTheBubbleTheCastPageHidesItAndATapOpensIt() throws Exception {
        castOn("HomeWiFi");
        VideoDBActivity other = open("30;;3302");
        // The SSID joined before casting is saved with the cast; the second test changes networks
        // to end the cast.
        assertEquals("HomeWiFi", WifiUtils.getSavedSsid());
        assertTrue("another video's page shows the bubble", other.floatView.isShowing());
        com.jalrirex.host.Seen.png(other.getWindow().getDecorView(), "p3_21_bubble");
        com.jalrirex.host.Seen.assertShown(other.findViewById(R.id.float_view_img));

        other.findViewById(R.id.float_view_img).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the bubble opens a page", started);
        assertEquals(VideoDBActivity.class.getName(), started.getComponent().getClassName());
        // The bubble's jump carries the cast video's values, 30;;3301, not those of the page it
        // was tapped on, 30;;3302.
        assertEquals("30;;3301", ((JumpModel) started.getSerializableExtra("jump")).getSwitch_value());

        // one page at a time: the host drops the pages' shared network receiver from every context at once
        pages.remove(0).pause().stop().destroy();
        // Built from the very intent the bubble started, so this is the page the user lands on.
        ActivityController<VideoDBActivity> own = Robolectric.buildActivity(VideoDBActivity.class, started).setup();
        pages.add(own);
        CastingHost.idle();
        assertFalse("the cast video's own page hides it", own.get().floatView.isShowing());
        // Landing on the cast video's page hides the bubble but leaves the cast itself in place.
        assertNotNull(MetaData.getInstance().getDlnaBean());
    }

    @Test
    public void anotherWifiHidesTheBubbleAndEndsTheCast() throws Exception {
        castOn("HomeWiFi");
        VideoDBActivity other = open("30;;3302");
        assertTrue(other.floatView.isShowing());

        // A different SSID from the one saved at cast time; idling delivers the broadcast to the
        // page's receiver.
        wifi("OfficeWiFi");
        CastingHost.idle();
        assertFalse("the bubble goes", other.floatView.isShowing());
        // Both the cast bean and the selected device are cleared, not just the bubble hidden.
        assertNull(MetaData.getInstance().getDlnaBean());
        assertNull(SelectedDeviceManager.getInstance().getSelectedDevice());
    }

    /** Joins a Wi-Fi network; the system tells the app with its (sticky) connectivity broadcast. */
    private void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Sticky, so a receiver that registers after this call still gets the latest connectivity
        // intent when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Casts video 3301 from its own page (vod 30;;3301) to the TV on the network, then leaves the page (back). */
    private void castOn(String ssid) throws Exception {
        wifi(ssid);
        // Destroying the returned page right away is the user going back; the cast state outlives
        // the page.
        CastingHost.castFromPage("30;;3301").pause().stop().destroy();
        assertNotNull(MetaData.getInstance().getDlnaBean());
        assertNotNull(SelectedDeviceManager.getInstance().getSelectedDevice());
    }

    /** Opens a video the way a list item does. */
    private VideoDBActivity open(String values) {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("vod");
        jump.setSwitch_value(values);
        JumpUtils.openJump(app, jump, false, "", "", null);
        ActivityController<VideoDBActivity> page = Robolectric.buildActivity(VideoDBActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        pages.add(page);
        // Idling lets the page run its posted work before the caller inspects floatView.
        CastingHost.idle();
        return page.get();
    }
}
