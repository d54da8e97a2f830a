/*
 * Exercises the message centre screens through the P4Support helpers. MsgsActivity lists notices
 * for a signed-in user, or the public ones for a guest, and its presenter marks notices read.
 * MsgDetailActivity shows a message passed in its intent, and MsgsController reports the unread
 * count. A comment opened from MyCommentActivity shows its replies in CommentDetailActivity. Each
 * test starts the app first and settles after, and waitUntil polls each asynchronous result.
 */
package com.jalrirex.app.message.msgs;

import android.content.Intent;

import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgdetail.MsgDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: notices (the user's and the public ones), marking read, message detail, unread count. */
@RunWith(RobolectricTestRunner.class)
public class P4MessagesTest {

    @Before
    public void setUp() {
        // Runs before every test so each screen below talks to a started app and server.
        startApp();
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
        android.support.v7.widget.RecyclerView rows = a.findViewById(R.id.msg_recycler_view);
        waitUntil("rows laid out", () -> rows.getChildCount() > 0);
        // The visibility check is made on the text of the first laid-out row, not just on the
        // list.
        com.jalrirex.host.Seen.assertShown(rows.getChildAt(0).findViewById(R.id.item_msg_content_txt));
        // 全部已读 is drawn in another colour than the header under it
        android.widget.TextView markAll = a.findViewById(R.id.tv_right);
        com.jalrirex.host.Seen.assertShown(markAll);
        int header = ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.header_parent_layout).getBackground()).getColor();
        // Alpha is forced to opaque on both sides so only red, green and blue are compared:
        // 0x00336699 and 0xFF336699 both become 0xFF336699 and count as the same colour.
        assertNotEquals(header | 0xFF000000, markAll.getCurrentTextColor() | 0xFF000000);
        // Marks notices 501 and 502 read in one comma-separated request.
        a.presenter.markRead("501,502");
        // 500 ms of looper time lets the mark request complete before the list is reloaded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Reloads page 1 so ifreaded comes from the server after the marking.
        a.presenter.loadMsgs(true, 1);
        // The list must be non-empty, since allMatch on an empty stream would be true.
        waitUntil("all read", () -> !a.msgList.isEmpty() && a.msgList.stream().allMatch(m -> m.getIfreaded() == 1));
    }

    /** P4.41 (guest): without an account the public notices are listed. */
    @Test
    public void p4_41_guestNotices() {
        MsgsActivity a = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        // A guest must see exactly one public notice; a second one would also fail the check.
        waitUntil("public notices listed", () -> a.msgList.size() == 1);
        firstRowShown((android.support.v7.widget.RecyclerView) a.findViewById(R.id.msg_recycler_view));
    }

    /** P4.43: one message opens in the detail screen with its text. */
    @Test
    public void p4_43_messageDetail() {
        signIn(DEMO_MOBILE, DEMO_PASSWORD);
        MsgsActivity list = Robolectric.buildActivity(MsgsActivity.class).setup().get();
        waitUntil("notices listed", () -> !list.msgList.isEmpty());
        // The bean is handed over as an Intent extra, the way the detail screen receives it.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msg_bean", list.msgList.get(0));
        MsgDetailActivity d = Robolectric.buildActivity(MsgDetailActivity.class, it).setup().get();
        // The detail text must equal the bean's body message exactly.
        assertEquals(list.msgList.get(0).getBody().getMessage(), text(d, R.id.msg_content_txt));
        shown(d, R.id.msg_content_txt);
    }

    /** P4.44: the unread count of a new account counts its notices. */
    @Test
    public void p4_44_unreadCount() {
        // A fresh account, so notices or read marks left by other tests cannot change its count.
        standin.server.State.User u = new standin.server.State.User();
        u.id = server().state.newId();
        u.mobile = "13933330044";
        u.username = u.mobile;
        u.nickname = "消息用户";
        u.password = "pass1234";
        server().state.users.put(u.id, u);
        signIn(u.mobile, "pass1234");
        // -1 means no reply yet; any real count is 0 or more.
        int[] count = {-1};
        com.jalrirex.app.message.msgs.model.async.MsgsController.getInstance().loadMsgCount(
                new com.jalrirex.app.common.api.JsonCallback<com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.message.msgs.model.bean.MsgCountBean>>() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(com.jalrirex.app.base.model.template.SingleResult<com.jalrirex.app.message.msgs.model.bean.MsgCountBean> r) {
                        count[0] = r.getData().getNewnum();
                    }
                });
        waitUntil("unread count", () -> count[0] >= 0);
        // The new account is expected to have exactly 2 unread notices.
        assertEquals(2, count[0]);
    }

    /** P4.45: a comment tapped in 我的评论 opens with its content and replies. */
    @Test
    public void p4_45_commentWithReplies() {
        com.jalrirex.app.common.model.user.UserInfo me = signIn(DEMO_MOBILE, DEMO_PASSWORD);
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        c.addProperty("id", "c4501");
        c.addProperty("contentid", "2001");
        c.addProperty("module", "cms");
        c.addProperty("content", "绿道不错");
        c.addProperty("userid", me.getUserid());
        // Creation time in seconds since the epoch, as a string.
        c.addProperty("creat_at", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("username", "演示用户");
        c.addProperty("reply", "");
        // The reply copies the comment's fields, then overrides id, content, author and reply; its
        // reply field points at c4501.
        com.google.gson.JsonObject r = c.deepCopy();
        r.addProperty("id", "c4502");
        r.addProperty("content", "同意");
        r.addProperty("reply", "c4501");
        r.addProperty("userid", "2");
        r.addProperty("username", "邻居小王");
        server().state.comments.add(c);
        server().state.comments.add(r);
        com.jalrirex.app.comment.ui.act.mycomment.MyCommentActivity mine =
                Robolectric.buildActivity(com.jalrirex.app.comment.ui.act.mycomment.MyCommentActivity.class).setup().get();
        android.support.v7.widget.RecyclerView myList = mine.findViewById(R.id.my_comment_recycler_view);
        waitUntil("my comments listed", () -> myList.getChildCount() > 0);
        // Tapping the first row only starts CommentDetailActivity; the test builds that screen
        // from the intent.
        myList.getChildAt(0).performClick();
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jalrirex.app.message.commentdetail.CommentDetailActivity.class.getName(), it.getComponent().getClassName());
        com.jalrirex.app.message.commentdetail.CommentDetailActivity a =
                Robolectric.buildActivity(com.jalrirex.app.message.commentdetail.CommentDetailActivity.class, it).setup().get();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.msg_recycler_view);
        // At least three adapter items are expected once the comment and its reply are loaded.
        waitUntil("comment and reply", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        waitUntil("rows laid out", () -> list.getChildCount() > 0);
        com.jalrirex.host.Seen.assertShown(list.getChildAt(0));
        // the reply's like control shows its art, not a blank box
        waitUntil("reply row", () -> list.getChildCount() > 2 && list.getChildAt(2).findViewById(R.id.reply_zan_num) != null);
        android.widget.CheckBox like = list.getChildAt(2).findViewById(R.id.reply_zan_num);
        com.jalrirex.host.Seen.assertShown(like);
        // Index 0 of getCompoundDrawables is the left drawable; null would mean the control shows
        // no art.
        assertNotNull(like.getCompoundDrawables()[0]);
    }
}
