package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.AppRightResultStruct;
import com.jalrirex.app.common.model.VoteResultStruct;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.news.P2Replies;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.State;

/** P2.9: an award article gives a signed-in user a lottery chance only after the user voted in its poll. */
@RunWith(RobolectricTestRunner.class)
public class P2_9_LotteryTest {
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = StandInServer.startForApp();
    }

    @After
    public void signOut() {
        UserSession.clear();
    }

    @Test
    public void chanceOnlyAfterVoting() throws Exception {
        // a reader of its own: the server is shared by all tests, and a vote or comment that an
        // earlier test made as a seed user would already have earned that user the chance
        State.User reader = new State.User();
        reader.id = server.state.newId();
        reader.username = reader.nickname = "读者" + reader.id;
        server.state.users.put(reader.id, reader);
        String auth = server.state.login(reader);
        UserInfo user = new UserInfo();
        user.setUserid(reader.id);
        user.setAuth(auth);
        UserSession.saveUserInfo(user);

        P2Replies<SingleResult<AppRightResultStruct>> before = new P2Replies<SingleResult<AppRightResultStruct>>() {};
        AwardApi.getInstance().loadAppRight("content_11-2101", before);
        assertEquals("0", before.await().getData().getIs_take());

        P2Replies<SingleResult<VoteResultStruct>> vote = new P2Replies<SingleResult<VoteResultStruct>>() {};
        VoteApi.getInstance().submitVote(vote, 31, auth, "device-p2-9", Collections.singletonList(311));
        vote.await();

        P2Replies<SingleResult<AppRightResultStruct>> after = new P2Replies<SingleResult<AppRightResultStruct>>() {};
        AwardApi.getInstance().loadAppRight("content_11-2101", after);
        assertEquals("1", after.await().getData().getIs_take());
    }
}
