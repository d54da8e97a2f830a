/*
 * Opens the tip detail page for tip 901 as a signed-in user and waits until the title text
 * appears. It then checks that the title, the place with its "事件地点：" label and the description are
 * among the shown texts, and that the title is visible on screen.
 */
package com.jalrirex.tipster.act.detail;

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

/** P5.27: the legacy tip page shows the tip's title, place and description. */
@RunWith(RobolectricTestRunner.class)
public class P5_27_LegacyTipDetailTest {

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
    public void legacyPageShowsTheTip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsterDetailActivity.class).putExtra("id", "901");
        TipsterDetailActivity page = P5Net.open(TipsterDetailActivity.class, intent);
        List<String> shown = P5Net.awaitText(page, "路灯不亮");
        assertTrue(shown.toString(), shown.contains("路灯不亮"));
        // The place is matched as one whole string together with its label prefix.
        assertTrue(shown.toString(), shown.contains("事件地点：南街路口"));
        assertTrue(shown.toString(), shown.contains("南街路口的路灯坏了三天。"));
        P5Net.assertSeen(page, "路灯不亮");
    }
}
