package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** P2.10: an event article offers "报名参加"; tapping it opens the sign-up form page on the form's address. */
@RunWith(RobolectricTestRunner.class)
public class P2_10_EventSignUpTest {

    @Before
    public void router() throws Exception {
        com.jalrirex.host.RouterHost.pointAt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signUpOpensTheForm() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2101");
        Field f = TxtImgRefreshCopyActivity.class.getDeclaredField("signUpButton");
        f.setAccessible(true);
        Button signUp = (Button) f.get(page);
        assertEquals("报名参加", signUp.getText().toString());

        signUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = null;
        // ARouter runs its interceptors off the main thread, then starts the page on it.
        for (int i = 0; i < 200 && form == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.jalrirex.wap.activity.WebInnerOpenActivity", form.getComponent().getClassName());
        // a signed-in user's address also carries the user's auth
        String webUrl = form.getStringExtra("webUrl");
        assertTrue(webUrl, webUrl.startsWith(page.content.getSingup_url()));
    }
}
