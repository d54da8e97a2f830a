package com.jalrirex.app.comment.network;

import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.gov.P6App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P6.29, P6.35, P6.36: liking a comment, a user's comments, fans and followings. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P6PeopleAndLikesTest {

    @Before
    public void up() throws Exception {
        P6App.start();
        P6App.signIn();
    }

    String postComment(String text) throws Exception {
        P6App.Reply<SingleResult<String>> sent = new P6App.Reply<SingleResult<String>>() {};
        CommentRequest.getInstance().postComment("11", "2002", "content", "", text, null, "", "1", "", sent);
        assertEquals(0, sent.await().getCode());
        return sent.result.getData();
    }

    @Test
    public void p6_29_seeAUsersCommentsOnTheirHome() throws Exception {
        postComment("主页上的评论");
        P6App.Reply<SingleResult<ListDataResult<MyCommentBean>>> theirs = new P6App.Reply<SingleResult<ListDataResult<MyCommentBean>>>() {};
        CommentRequest.getInstance().loadUserComments("1", 1, theirs);
        boolean found = false;
        for (MyCommentBean c : theirs.await().getData().getLists()) found |= "主页上的评论".equals(c.getContent());
        assertTrue(found);
    }

    /** Opens a list from the user's home by tapping its count; the seed's neighbour (users.json) is its first row, on screen. */
    static void neighbourListed(com.jalrirex.main.ui.act.FansHomeActivity home, int count, Class<? extends android.app.Activity> list) throws Exception {
        home.findViewById(count).performClick();
        android.app.Activity people = P6App.started(list);
        android.support.v7.widget.RecyclerView rows = people.findViewById(com.jalrirex.main.R.id.recycle_view);
        P6App.until(() -> rows.getChildCount() > 0);
        java.util.ArrayList<android.view.View> names = new java.util.ArrayList<>();
        rows.getChildAt(0).findViewsWithText(names, "邻居小王", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!names.isEmpty());
        com.jalrirex.host.Seen.assertShown(names.get(0));
        com.jalrirex.host.Seen.png(rows, list.getSimpleName());
    }

    @Test
    public void p6_35_and_36_seeAUsersFansAndFollowings() throws Exception {
        com.jalrirex.app.base.model.JumpModel jump = new com.jalrirex.app.base.model.JumpModel();
        jump.setSwitch_type("user_index");
        jump.setSwitch_value("1");
        com.jalrirex.app.common.util.JumpUtils.openJump(org.robolectric.RuntimeEnvironment.getApplication(), jump, false, "", "", null);
        com.jalrirex.main.ui.act.FansHomeActivity home = P6App.started(com.jalrirex.main.ui.act.FansHomeActivity.class);
        neighbourListed(home, com.jalrirex.main.R.id.tv_fans_count, com.jalrirex.main.ui.act.FansListActivity.class);
        neighbourListed(home, com.jalrirex.main.R.id.tv_follow_count, com.jalrirex.main.ui.act.FollowerListActivity.class);
    }
}
