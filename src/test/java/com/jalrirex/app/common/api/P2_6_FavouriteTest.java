/*
 * Drives the favourite flow for a signed-in seed user. addFavorite returns a favourite id, and
 * getThumbsUpStatus with the same auth token then reports the article as favourited.
 * cancelFavorite removes the favourite by that id, and a last status read must report it gone. The
 * favourite id from the add reply is the only link between adding and removing.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.6: a signed-in user favourites an article, sees it favourited, then takes it back by its favourite id. */
@RunWith(RobolectricTestRunner.class)
public class P2_6_FavouriteTest {
    /**
     * Kept so the test can sign a user in through the server's state instead of a login screen.
     */
    private StandInServer server;

    @Before
    public void server() throws Exception {
        server = StandInServer.startForApp();
    }

    @Test
    public void addThenRemoveByFavouriteId() throws Exception {
        // Seed user "1" is logged in on the server side, and the returned token authorises every
        // later call.
        String auth = server.state.login(server.state.users.get("1"));

        P2Replies<SingleResult<FavAddResult>> add = new P2Replies<SingleResult<FavAddResult>>() {};
        ApiRequests.getInstance().addFavorite("11", "2003", auth, "cando_cms", add);
        String favoriteId = add.await().getData().getIfinfavorite();
        assertFalse(favoriteId.isEmpty());

        P2Replies<SingleResult<ThumbsUpData>> state = new P2Replies<SingleResult<ThumbsUpData>>() {};
        VoteApi.getInstance().getThumbsUpStatus(state, "11", "2003", auth, "device-p2-6", "new");
        assertTrue(state.await().getData().isIffavorite());

        P2Replies<SingleResult<String>> remove = new P2Replies<SingleResult<String>>() {};
        // Removal takes the favourite id from the add reply, not the article id.
        ApiRequests.getInstance().cancelFavorite(auth, favoriteId, "cando_cms", remove);
        // Code 0 is taken as success of the removal.
        assertEquals(0, remove.await().getCode());

        P2Replies<SingleResult<ThumbsUpData>> after = new P2Replies<SingleResult<ThumbsUpData>>() {};
        VoteApi.getInstance().getThumbsUpStatus(after, "11", "2003", auth, "device-p2-6", "new");
        assertFalse(after.await().getData().isIffavorite());
    }
}
