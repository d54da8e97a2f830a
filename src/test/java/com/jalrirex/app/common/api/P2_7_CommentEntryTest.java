/*
 * Fetches one article's review entry and checks that its support and oppose shares, which arrive
 * as strings, add up to 100.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.news.P2Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.7: an article's comment entry carries the support and oppose shares, which add up to 100. */
@RunWith(RobolectricTestRunner.class)
public class P2_7_CommentEntryTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void sharesAddUpToAHundred() throws Exception {
        P2Replies<SingleResult<ReviewDetails>> entry = new P2Replies<SingleResult<ReviewDetails>>() {};
        VoteApi.getInstance().fetchReviews(entry, "content_11-2001-1", 1, 5, "", "device-p2-7");
        ReviewDetails details = entry.await().getData();
        // parseInt throws on a non-integer value, which fails the test: "60" and "40" pass, but
        // "60.5" does not.
        int support = Integer.parseInt(details.getTopicinfo().getZheng_per());
        int oppose = Integer.parseInt(details.getTopicinfo().getFan_per());
        assertEquals(100, support + oppose);
    }
}
