package com.jalrirex.app.comment.network;

import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.UserApi;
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

    @Test
    public void p6_35_and_36_seeAUsersFansAndFollowings() throws Exception {
        P6App.Reply<Object> follow = new P6App.Reply<Object>() {};
        UserApi.getInstance().postToPath("1", follow);
        follow.await();
        P6App.Reply<SingleResult<ListDataResult<com.jalrirex.app.common.model.UserFollowStatus>>> fans =
                new P6App.Reply<SingleResult<ListDataResult<com.jalrirex.app.common.model.UserFollowStatus>>>() {};
        UserApi.getInstance().postToPathWithId("1", 1, fans);
        assertEquals("1", fans.await().getData().getLists().get(0).getUserid());
        P6App.Reply<SingleResult<ListDataResult<com.jalrirex.app.common.model.UserFollowStatus>>> followings =
                new P6App.Reply<SingleResult<ListDataResult<com.jalrirex.app.common.model.UserFollowStatus>>>() {};
        UserApi.getInstance().postToPathWithIdAlt("1", 1, followings);
        assertEquals("1", followings.await().getData().getLists().get(0).getUserid());
    }
}
