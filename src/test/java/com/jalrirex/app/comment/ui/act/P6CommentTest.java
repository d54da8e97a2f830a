/*
 * Exercises the comment screens end to end: reading a content's list, posting, replying, liking,
 * counting and the user's own comment pages. Most tests open a comment list with openComments,
 * post through its popup with post, and wait until the text appears either in the presenter's
 * items (find) or as a drawn ListView row (row). Waiting for the list's first load before posting
 * matters, because a refresh asked for while a load runs is dropped and the new comment would not
 * appear. One test edits the server's comment table and the comment host to make a page fail, and
 * restores both in a finally block.
 */
package com.jalrirex.app.comment.ui.act;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.ReplyListPopup;
import com.jalrirex.app.comment.ui.act.mycomment.MyCommentActivity;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.P6App;
import com.jalrirex.host.Seen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6.22 – P6.29: reading, posting, replying, counting, liking and finding one's comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6CommentTest {

    /**
     * Kept from start() so p6_25 can read the application's latest popup windows.
     */
    Application app;

    @Before
    public void up() throws Exception {
        app = P6App.start();
        P6App.signIn();
    }

    /** Opens a content's comment list and waits for its first load, as a user reads the list before writing (the manager drops a refresh asked for while a load runs). */
    CommentListActivity openComments(String conId) throws Exception {
        // A blank activity serves as the opener; the jump starts CommentListActivity for the given
        // content under catid "11", which P6App.started then returns.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.openComment(detail, "11", conId, "new", "content", "0", "绿道", false, false, false, false, false, 7);
        CommentListActivity list = P6App.started(CommentListActivity.class);
        // Polls the private loading flag of the list's presenter, read as a CommentListManager,
        // until the first load has finished.
        java.lang.reflect.Field loading = com.jalrirex.app.comment.list.CommentListManager.class.getDeclaredField("loading");
        loading.setAccessible(true);
        P6App.until(() -> !loading.getBoolean(list.presenter));
        return list;
    }

    /** The drawn row of the comment with this text in a list, or null. */
    static View row(ListView list, String text) {
        // Only drawn children are searched, and child i is matched to adapter position
        // getFirstVisiblePosition() + i; with the third item first on screen, child 0 is item 2. A
        // comment scrolled off screen gives null, so callers keep polling.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            if (item instanceof VideoCommentListStruct.ListsEntity && text.equals(((VideoCommentListStruct.ListsEntity) item).getContent())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches the data rather than the views, so it succeeds before a row is drawn; items that
     * are not comment entries are skipped and the first text match wins.
     */
    static VideoCommentListStruct.ListsEntity find(List<BaseBean> items, String text) {
        for (BaseBean b : items) {
            if (b instanceof VideoCommentListStruct.ListsEntity && text.equals(((VideoCommentListStruct.ListsEntity) b).getContent())) {
                return (VideoCommentListStruct.ListsEntity) b;
            }
        }
        return null;
    }

    /** Types the text into the list's comment popup and sends it. */
    static void post(CommentListActivity list, String text) {
        // The popup is shown before its edit text is filled, and sendComment is called directly
        // instead of tapping the send button as p6_24 does.
        list.showCommentPopup();
        ((EditText) list.commentPopup.getContentView().findViewById(R.id.v_b_edittext)).setText(text);
        list.commentPopup.sendComment();
    }

    @Test
    public void p6_22_readAllCommentsOfAContent() throws Exception {
        CommentListActivity list = openComments("2002");
        post(list, "春茶真香");
        // The row is drawn only after the post is answered and the list refreshes, so the check
        // polls.
        P6App.until(() -> row(list.listView, "春茶真香") != null);
        Seen.assertShown(row(list.listView, "春茶真香").findViewById(R.id.reply_content_tv));
        Seen.png(list.listView, "p6_22_comment_list");
    }

    /** P6.22: leaving the list hands the rights flag back to the opening page (result 25) as it finishes. */
    @Test
    public void p6_22_leavingTheListReturnsTheRightsFlag() throws Exception {
        CommentListActivity list = openComments("2002");
        // Pressing back finishes the list; result code 25 and an "isFirstCheck" extra must be set
        // for the opening page.
        list.onBackPressed();
        assertEquals(25, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().hasExtra("isFirstCheck"));
    }

    @Test
    public void p6_27_likeACommentFromItsRow() throws Exception {
        CommentListActivity list = openComments("2005");
        post(list, "点赞测试");
        P6App.until(() -> row(list.listView, "点赞测试") != null);
        // The like control is a CheckBox whose text shows the like count.
        CheckBox like = row(list.listView, "点赞测试").findViewById(R.id.reply_zan_num);
        Seen.assertShown(like);
        like.performClick();
        // The row is looked up again on each poll because a refresh can redraw it as a new child;
        // a fresh comment goes from no likes to "1".
        P6App.until(() -> "1".contentEquals(((CheckBox) row(list.listView, "点赞测试").findViewById(R.id.reply_zan_num)).getText()));
        // a second tap is told it was liked already
        ((CheckBox) row(list.listView, "点赞测试").findViewById(R.id.reply_zan_num)).performClick();
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p6_23_seeCommentsInsideADetailPage() throws Exception {
        CommentListActivity list = openComments("2004");
        post(list, "画面很清楚");
        // Waiting on the list's data first ensures the server holds the comment before the second
        // view loads.
        P6App.until(() -> find(list.presenter.getItems(), "画面很清楚") != null);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // A CommentListView placed in a plain activity stands for a detail page; setParamsAndLoad
        // fetches content 2004's comments on its own.
        com.jalrirex.app.comment.ui.view.CommentListView comments = new com.jalrirex.app.comment.ui.view.CommentListView(detail);
        detail.setContentView(comments);
        comments.setParamsAndLoad("content", "new", "11", "2004", "0");
        ListView rows = comments.findViewById(R.id.comment_lv);
        P6App.until(() -> row(rows, "画面很清楚") != null);
        Seen.assertShown(row(rows, "画面很清楚").findViewById(R.id.reply_content_tv));
        Seen.png(comments, "p6_23_comments_in_a_detail_page");
    }

    /** P6.24: the bottom bar opens the comment popup, whose 发送 refuses an empty comment and posts a typed one. */
    @Test
    public void p6_24_postACommentAndAnEmptyOneIsRefused() throws Exception {
        CommentListActivity list = openComments("2001");
        // Seen.tap on the bottom bar is what opens the comment popup, unlike post(), which calls
        // showCommentPopup itself.
        Seen.tap(list.findViewById(R.id.comment_layout));
        View popup = list.commentPopup.getContentView();
        Seen.assertReaches(popup.findViewById(R.id.close_comment_pop_btn));
        // Sending with an empty edit text must be refused with a toast and post nothing.
        Seen.tap(popup.findViewById(R.id.send_comment_btn));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.v_b_edittext)).setText("绿道修得真好");
        Seen.png(popup, "p6_24_comment_popup");
        // The second tap sends the typed text, which then shows up in the presenter's items.
        Seen.tap(popup.findViewById(R.id.send_comment_btn));
        P6App.until(() -> find(list.presenter.getItems(), "绿道修得真好") != null);
    }

    @Test
    public void p6_25_replyToACommentAndReadTheThread() throws Exception {
        CommentListActivity list = openComments("2003");
        post(list, "食堂几点开门？");
        // Data first, then the drawn row, since the reply button is on the row.
        P6App.until(() -> find(list.presenter.getItems(), "食堂几点开门？") != null);
        P6App.until(() -> row(list.listView, "食堂几点开门？") != null);
        // the user taps the comment's reply button: its reply thread opens; its 回复 line opens
        // the comment popup, whose 发送 posts the reply
        Seen.tap(row(list.listView, "食堂几点开门？").findViewById(R.id.reply_reply_btn));
        // The reply button opens the thread as a ReplyListPopup, which is the latest popup window.
        ReplyListPopup thread = (ReplyListPopup) shadowOf(app).getLatestPopupWindow();
        Seen.tap(thread.getContentView().findViewById(R.id.reply_notice_tv));
        // Tapping the thread's reply line opens another popup, now the latest, holding the comment
        // editor.
        View reply = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.v_b_edittext)).setText("早上六点");
        Seen.tap(reply.findViewById(R.id.send_comment_btn));
        // Every drawn row of the thread is scanned for the reply text, since its position in the
        // thread is not fixed.
        RecyclerView replies = thread.getContentView().findViewById(R.id.reply_rv);
        P6App.until(() -> {
            for (int i = 0; i < replies.getChildCount(); i++) {
                TextView text = replies.getChildAt(i).findViewById(R.id.reply_content_tv);
                if (text != null && "早上六点".contentEquals(text.getText())) return true;
            }
            return false;
        });
        Seen.assertShown(replies.getChildAt(0));
        Seen.png(replies, "p6_25_reply_thread");
    }

    /** P6.28: a page of my comments that failed to load comes with the next load-more, not the page after it. */
    @Test
    public void p6_28_aFailedPageOfMyCommentsComesWithTheNextLoadMore() throws Exception {
        // The server's state.comments is a live list, so comments added here are served to the
        // page.
        List<com.google.gson.JsonObject> comments = standin.server.StandInServer.startForApp().state.comments;
        // 30 comments of the signed-in user: a first page of 20 and a second of 10
        int mine = 0;
        // Counts the signed-in user's (userid "1") seeded comments.
        for (com.google.gson.JsonObject c : comments) if ("1".equals(c.get("userid").getAsString())) mine++;
        List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        // Tops the user up to exactly 30 comments; with 4 seeded, ids p6_28_4 to p6_28_29 are
        // added, 26 in all.
        for (int i = mine; i < 30; i++) {
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("id", "p6_28_" + i);
            c.addProperty("userid", "1");
            c.addProperty("contentid", "1002");
            c.addProperty("content", "评论" + i);
            // creat_at is in seconds, hence the division by 1000.
            c.addProperty("creat_at", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("status", "1");
            added.add(c);
        }
        comments.addAll(added);
        // The comment host is saved so it can be pointed at a port with no server and put back.
        String host = com.jalrirex.app.common.params.ApiEndpoints.Hosts.commentHost;
        try {
            com.jalrirex.app.comment.ui.act.mycomment.MyCommentsActivity page =
                    Robolectric.buildActivity(com.jalrirex.app.comment.ui.act.mycomment.MyCommentsActivity.class).setup().get();
            // The page's private comments list is the one it appends pages to, so its size counts
            // loaded rows.
            List<com.jalrirex.app.common.model.MyCommentBean> shown = field(page, "comments", com.jalrirex.app.common.model.MyCommentBean.class);
            P6App.until(() -> shown.size() == 20);
            // the user scrolls to the end, where the load-more footer waits for a tap
            RecyclerView rows = page.findViewById(R.id.my_comment_recycler_view);
            // Scrolling to position 20, just past the first page, brings the load-more footer into
            // view.
            rows.scrollToPosition(20);
            P6App.until(() -> rows.findViewById(R.id.loadmore_default_footer_tv) != null);
            // The footer's text view is found by id, and its parent is the view that takes the
            // tap.
            View footer = (View) rows.findViewById(R.id.loadmore_default_footer_tv).getParent();
            // The footer takes taps only once it is waiting for one, so the test polls for its
            // click listener.
            P6App.until(footer::hasOnClickListeners);
            // no server answers there, so the second page fails; the footer then takes taps again
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.commentHost = "http://127.0.0.1:1";
            // This load-more goes to the dead host and fails; polling for the listener again waits
            // until the footer is ready for another tap.
            footer.performClick();
            P6App.until(footer::hasOnClickListeners);
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.commentHost = host;
            // The failed page must add nothing, so the list still holds the first 20.
            assertEquals(20, shown.size());
            footer.performClick();
            // Reaching 30 means the second tap fetched the page that failed, the second one, and
            // not a third, empty page.
            P6App.until(() -> shown.size() == 30);
        } finally {
            // Restores the host and removes the added comments even when an assertion fails, so
            // the server state is left as seeded.
            com.jalrirex.app.common.params.ApiEndpoints.Hosts.commentHost = host;
            comments.removeAll(added);
        }
    }

    /**
     * Reads a private list field by name; the cast is unchecked, and type only fixes T for the
     * caller.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> field(Object owner, String name, Class<T> type) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(owner);
    }

    @Test
    public void p6_26_seeAContentsCommentCount() throws Exception {
        CommentListActivity list = openComments("1001");
        post(list, "航拍好看");
        P6App.until(() -> find(list.presenter.getItems(), "航拍好看") != null);
        P6App.Reply<com.jalrirex.app.comment.model.CommentCountBean> count = new P6App.Reply<com.jalrirex.app.comment.model.CommentCountBean>() {};
        // The count is fetched straight from CommentRequest for content 1001 once the post shows
        // in the list.
        CommentRequest.getInstance().loadCommentCount("", "content", "11", "1001", count);
        // At least one, not exactly one, since the content may already hold seeded comments.
        assertTrue(count.await().getData() >= 1);
    }

    @Test
    public void p6_28_seeMyComments() throws Exception {
        CommentListActivity list = openComments("1002");
        post(list, "竹编手艺了不起");
        P6App.until(() -> find(list.presenter.getItems(), "竹编手艺了不起") != null);
        // MyCommentActivity is built directly, as its own page, after the post is confirmed in the
        // list.
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The private comments list is read again on each poll, in case the page fills it after
        // loading.
        P6App.until(() -> {
            for (com.jalrirex.app.common.model.MyCommentBean c : field(mine, "comments", com.jalrirex.app.common.model.MyCommentBean.class)) if ("竹编手艺了不起".equals(c.getContent())) return true;
            return false;
        });
        RecyclerView rows = mine.findViewById(R.id.my_comment_recycler_view);
        // Waits for the first row to be laid out before the screenshot and visibility check.
        P6App.until(() -> rows.getChildCount() > 0 && rows.getChildAt(0).getHeight() > 0);
        Seen.png(mine.getWindow().getDecorView(), "p6_28");
        Seen.assertShown(rows.getChildAt(0));
    }
}
