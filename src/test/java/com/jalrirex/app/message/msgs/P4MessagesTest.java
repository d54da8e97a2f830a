package com.jalrirex.app.message.msgs;

import com.jalrirex.app.common.ui.BaseApplication;
import android.content.Intent;

import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgdetail.MsgDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P4 message jobs (JOBS.md P4.41-P4.43). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class P4MessagesTest {

    @Before
    public void setUp() {
        server();
        com.jalrirex.app.common.util.UserSession.clear();
    }

    @After
    public void tearDown() {
        settle();
    }

    /** P4.41, P4.42: the message centre lists the user's notices; marking them read clears them. */
    @Test
    public void p4_41_42_messageCentre() {
        signIn(DEMO_MOBILE, DEMO_PASSWORD);
        MsgsActivity a = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        waitUntil("notices listed", () -> a.msgList.size() >= 2);
        a.presenter.markRead("501,502");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        a.presenter.loadMsgs2(true, 1);
        waitUntil("all read", () -> !a.msgList.isEmpty() && a.msgList.stream().allMatch(m -> m.getIfreaded() == 1));
    }

    /** P4.41 (guest): without an account the public notices are listed. */
    @Test
    public void p4_41_guestNotices() {
        MsgsActivity a = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        waitUntil("public notices listed", () -> a.msgList.size() == 1);
    }

    /** P4.43: one message opens in the detail screen with its text. */
    @Test
    public void p4_43_messageDetail() {
        signIn(DEMO_MOBILE, DEMO_PASSWORD);
        MsgsActivity list = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        waitUntil("notices listed", () -> !list.msgList.isEmpty());
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msg_bean", list.msgList.get(0));
        MsgDetailActivity d = Robolectric.buildActivity(MsgDetailActivity.class, it).setup().get();
        assertEquals(list.msgList.get(0).getBody().getMessage(), text(d, R.id.msg_content_txt));
    }
}
