package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertTrue;

/** P5.8: the legacy shot page shows the shot's author and text. */
@RunWith(RobolectricTestRunner.class)
public class P5_8_LegacyShotDetailTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void legacyPageShowsTheShot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AticleDetailAct.class).putExtra("articleId", "900");
        AticleDetailAct page = P5Net.open(AticleDetailAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
    }
}
