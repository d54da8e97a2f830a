package com.jalrirex.app.comment.ui.act;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.comment.popup.ReplyListPopup;
import com.jalrirex.app.comment.ui.act.mycomment.MyCommentActivity;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.P6App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P6.22 – P6.29: reading, posting, replying, counting, liking and finding one's comments. */
@RunWith(RobolectricTestRunner.class)
public class P6CommentTest {

    Application app;

    @Before
    public void up() throws Exception {
        app = P6App.start();
        P6App.signIn();
    }

    CommentListActivity openComments(String conId) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.openComment(detail, "11", conId, "new", "content", "0", "绿道", false, false, false, false, false, 7);
        return P6App.started(CommentListActivity.class);
    }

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
        list.showCommentPopup();
        ((EditText) list.commentPopup.getContentView().findViewById(R.id.v_b_edittext)).setText(text);
        list.commentPopup.sendComment();
    }

    @Test
    public void p6_22_readAllCommentsOfAContent() throws Exception {
        CommentListActivity list = openComments("2002");
        post(list, "春茶真香");
        P6App.until(() -> find(list.presenter.getItems(), "春茶真香") != null);
    }

    @Test
    public void p6_23_seeCommentsInsideADetailPage() throws Exception {
        CommentListActivity list = openComments("2004");
        post(list, "画面很清楚");
        P6App.until(() -> find(list.presenter.getItems(), "画面很清楚") != null);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        com.jalrirex.app.comment.ui.view.CommentListView comments = new com.jalrirex.app.comment.ui.view.CommentListView(detail);
        detail.setContentView(comments);
        comments.setParamsAndLoad("content", "new", "11", "2004", "0");
        P6App.until(() -> find(comments.getCommentManager().getItems(), "画面很清楚") != null);
    }

    @Test
    public void p6_24_postACommentAndAnEmptyOneIsRefused() throws Exception {
        CommentListActivity list = openComments("2001");
        post(list, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        post(list, "绿道修得真好");
        P6App.until(() -> find(list.presenter.getItems(), "绿道修得真好") != null);
    }

    @Test
    public void p6_25_replyToACommentAndReadTheThread() throws Exception {
        CommentListActivity list = openComments("2003");
        post(list, "食堂几点开门？");
        P6App.until(() -> find(list.presenter.getItems(), "食堂几点开门？") != null);
        VideoCommentListStruct.ListsEntity parent = find(list.presenter.getItems(), "食堂几点开门？");

        CommentPopup reply = new CommentPopup(list, "11", "2003", "content", "new", parent.getId());
        ((EditText) reply.getContentView().findViewById(R.id.v_b_edittext)).setText("早上六点");
        reply.sendComment();
        P6App.until(() -> reply.getContentView().findViewById(R.id.send_comment_btn).isEnabled());
        ReplyListPopup thread = new ReplyListPopup(list, "content", "11", "2003", parent);
        P6App.until(() -> {
            for (VideoCommentListStruct.ListsEntity r : field(thread, "replies", VideoCommentListStruct.ListsEntity.class)) {
                if ("早上六点".equals(r.getContent())) return true;
            }
            return false;
        });
    }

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
        CommentRequest.getInstance().loadCommentCount("", "content", "11", "1001", count);
        assertTrue(count.await().getData() >= 1);
    }

    @Test
    public void p6_28_seeMyComments() throws Exception {
        CommentListActivity list = openComments("1002");
        post(list, "竹编手艺了不起");
        P6App.until(() -> find(list.presenter.getItems(), "竹编手艺了不起") != null);
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        P6App.until(() -> {
            for (com.jalrirex.app.common.model.MyCommentBean c : field(mine, "comments", com.jalrirex.app.common.model.MyCommentBean.class)) if ("竹编手艺了不起".equals(c.getContent())) return true;
            return false;
        });
    }
}
