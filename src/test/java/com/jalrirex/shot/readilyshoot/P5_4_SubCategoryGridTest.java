package com.jalrirex.shot.readilyshoot;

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

/** P5.4: a channel group shows its sub-channels. */
@RunWith(RobolectricTestRunner.class)
public class P5_4_SubCategoryGridTest {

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
    public void groupShowsItsChannels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadilyshootCategoryListAct.class).putExtra("id", "2");
        ReadilyshootCategoryListAct page = P5Net.open(ReadilyshootCategoryListAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "美食");
        assertTrue(shown.toString(), P5Net.has(shown, "美食"));
        assertTrue(shown.toString(), P5Net.has(shown, "出行"));
        P5Net.assertSeen(page, "美食");
    }
}
