package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.ui.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** P2.10: an event article offers "报名参加"; tapping it opens the sign-up form page on the form's address. */
@RunWith(RobolectricTestRunner.class)
// The app's own application class is not in the build yet; the base class is what the page uses.
@Config(application = BaseApplication.class)
public class P2_10_EventSignUpTest {

    @Test
    public void signUpOpensTheForm() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2101");
        ARouter.init(RuntimeEnvironment.getApplication());
        Field f = TxtImgRefreshCopyActivity.class.getDeclaredField("signUpButton");
        f.setAccessible(true);
        Button signUp = (Button) f.get(page);
        assertEquals("报名参加", signUp.getText().toString());

        signUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ARouter starts pages on the application it was first initialised with in this JVM.
        Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        Intent form = shadowOf((Application) router.get(null)).getNextStartedActivity();
        assertEquals("com.jalrirex.wap.activity.WebInnerOpenActivity", form.getComponent().getClassName());
        assertEquals(page.content.getSingup_url(), form.getStringExtra("webUrl"));
    }
}
