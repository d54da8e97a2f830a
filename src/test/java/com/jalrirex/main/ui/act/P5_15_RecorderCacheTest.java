package com.jalrirex.main.ui.act;

import com.galdavo.smallvideorecord2.JianXiCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import app.breaking.api.P5Net;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** P5.15: the welcome screen prepares the video recorder's cache folder as it starts the SDKs. */
@RunWith(RobolectricTestRunner.class)
public class P5_15_RecorderCacheTest extends P1JobTestBase {

    @Test
    public void welcomeSetsTheRecorderCache() throws Exception {
        P5Net.start();
        // the recorder keeps its folder in a static field: clear the one an earlier test set
        JianXiCamera.setVideoCachePath("");
        // with consent given, the welcome screen starts the SDKs once the server's config is in
        com.jalrirex.main.privacy.PrivacyPrefs.setAgreed(true);
        launchWelcome();
        runUntil(() -> !JianXiCamera.getVideoCachePath().isEmpty(), 10000);
        String path = JianXiCamera.getVideoCachePath();
        assertTrue(String.valueOf(path), path != null && path.endsWith("/Camera/cando/"));
    }
}
