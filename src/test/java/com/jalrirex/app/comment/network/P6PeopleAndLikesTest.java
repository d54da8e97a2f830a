/*
 * Checks from the screen that a user's home lists their comments and that the fans and follow
 * counts open lists whose first row is the seeded neighbour. Each test starts the app and signs in
 * first, since posting and the home pages need a signed-in user. postComment seeds a comment
 * through CommentRequest and waits on its reply; openHome routes a "user_index" jump to
 * FansHomeActivity and returns it; neighbourListed is the shared check for both people lists. Seen
 * saves an image of each list and asserts the matched view is on screen.
 */
package com.jalrirex.app.comment.network;

import com.jalrirex.app.base.model.template.SingleResult;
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

    /**
     * Posts under catid "11" to content "2002", blocks until the reply arrives, requires code 0
     * and returns the reply's data string.
     */
    String postComment(String text) throws Exception {
        // The empty braces make an anonymous subclass, so the generic argument stays in its class
        // signature at runtime.
        P6App.Reply<SingleResult<String>> sent = new P6App.Reply<SingleResult<String>>() {};
        CommentRequest.getInstance().postComment("11", "2002", "content", "", text, null, "", "1", "", sent);
        assertEquals(0, sent.await().getCode());
        return sent.result.getData();
    }

    /** The user's home, as a name or avatar opens it. */
    static com.jalrirex.main.ui.act.FansHomeActivity openHome(String userid) {
        com.jalrirex.app.base.model.JumpModel jump = new com.jalrirex.app.base.model.JumpModel();
        jump.setSwitch_type("user_index");
        jump.setSwitch_value(userid);
        com.jalrirex.app.common.util.JumpUtils.openJump(org.robolectric.RuntimeEnvironment.getApplication(), jump, false, "", "", null);
        // Returns the FansHomeActivity instance the jump started.
        return P6App.started(com.jalrirex.main.ui.act.FansHomeActivity.class);
    }

    @Test
    public void p6_29_seeAUsersCommentsOnTheirHome() throws Exception {
        postComment("主页上的评论");
        com.jalrirex.main.ui.act.FansHomeActivity home = openHome("1");
        // the user switches to the 评论 tab
        ((android.support.v4.view.ViewPager) home.findViewById(com.jalrirex.main.R.id.viewpager)).setCurrentItem(1, false);
        // The comment list lives in the second page of the view pager, hence the switch to item 1
        // first.
        android.support.v7.widget.RecyclerView rows = home.findViewById(com.jalrirex.app.comment.R.id.my_comment_recycler_view);
        java.util.ArrayList<android.view.View> texts = new java.util.ArrayList<>();
        // Passes once a view with the comment text exists and has been laid out with a nonzero
        // height, so the screenshot and visibility check see a drawn row.
        P6App.until(() -> {
            rows.findViewsWithText(texts, "主页上的评论", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !texts.isEmpty() && texts.get(0).getHeight() > 0;
        });
        com.jalrirex.host.Seen.png(rows, "p6_29_user_comments");
        com.jalrirex.host.Seen.assertShown(texts.get(0));
    }

    /** Opens a list from the user's home by tapping its count; the seed's neighbour (users.json) is its first row, on screen. */
    static void neighbourListed(com.jalrirex.main.ui.act.FansHomeActivity home, int count, Class<? extends android.app.Activity> list) throws Exception {
        // count is the view id of the count to tap; the list activity it starts is fetched by
        // class.
        home.findViewById(count).performClick();
        android.app.Activity people = P6App.started(list);
        android.support.v7.widget.RecyclerView rows = people.findViewById(com.jalrirex.main.R.id.recycle_view);
        java.util.ArrayList<android.view.View> names = new java.util.ArrayList<>();
        // a load-more footer can be the first row until the list arrives
        P6App.until(() -> {
            names.clear();
            // Only the first row is searched, so the neighbour must be first, not merely present;
            // names is cleared each poll so a stale match cannot pass.
            if (rows.getChildCount() > 0) rows.getChildAt(0).findViewsWithText(names, "邻居小王", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });
        com.jalrirex.host.Seen.assertShown(names.get(0));
        com.jalrirex.host.Seen.png(rows, list.getSimpleName());
    }

    @Test
    public void p6_35_and_36_seeAUsersFansAndFollowings() throws Exception {
        com.jalrirex.main.ui.act.FansHomeActivity home = openHome("1");
        // The fans count opens FansListActivity and the follow count opens FollowerListActivity,
        // both on the same home.
        neighbourListed(home, com.jalrirex.main.R.id.tv_fans_count, com.jalrirex.main.ui.act.FansListActivity.class);
        neighbourListed(home, com.jalrirex.main.R.id.tv_follow_count, com.jalrirex.main.ui.act.FollowerListActivity.class);
    }
}
