package com.jalrirex.app.message.msgs;

import android.content.Intent;

import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgdetail.MsgDetailActivity;
import com.jalrirex.app.search.ui.act.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;

/** P4 message and search jobs (JOBS.md P4.41-P4.46). */
@RunWith(RobolectricTestRunner.class)
public class P4MessagesSearchTest {

    @Before
    public void setUp() {
        server();
    }

    /** P4.41, P4.42: the message centre lists the user's notices; marking them read clears them. */
    @Test
    public void p4_41_42_messageCentre() {
        signIn(DEMO_MOBILE, DEMO_PASSWORD);
        MsgsActivity a = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        waitUntil("notices listed", () -> a.msgList.size() >= 2);
        a.presenter.readMsg(a.msgList);
        waitUntil("all read", () -> a.msgList.stream().allMatch(m -> m.getIfreaded() == 1));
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
        assertEquals(list.msgList.get(0).getMessage(), text(d, R.id.msg_content_txt));
    }

    /** P4.46: searching a word lists the matching article. */
    @Test
    public void p4_46_search() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(a, com.jalrirex.app.search.R.id.seach_edit_text, "绿道");
        a.search("绿道");
        android.widget.ListView results = a.findViewById(com.jalrirex.app.search.R.id.listview);
        waitUntil("result listed", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
    }
}
