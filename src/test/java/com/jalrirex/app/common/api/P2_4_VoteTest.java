/*
 * Runs one device through poll 31 via VoteApi: the status shows not voted, a vote for option 312
 * succeeds, the poll data then shows voted with that option's count one higher, and a second vote
 * from the same device is refused. Every step reuses the same device id, which is what ties the
 * votes together on the server.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.Options;
import com.jalrirex.app.common.model.VoteData;
import com.jalrirex.app.common.model.VoteResultStruct;
import com.jalrirex.news.P2Replies;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P2.4: an article poll shows as not voted; a vote counts its option; the poll then shows voted, and a second vote is refused. */
@RunWith(RobolectricTestRunner.class)
public class P2_4_VoteTest {

    @Before
    public void server() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void voteOnceThenShownAsVoted() throws Exception {
        P2Replies<SingleResult<VoteData>> shown = new P2Replies<SingleResult<VoteData>>() {};
        // "0" in getVoted() means this device has not voted yet.
        VoteApi.getInstance().fetchVoteStatus(shown, 31, "device-p2-4", "");
        VoteData poll = shown.await().getData();
        assertEquals("0", poll.getVoted());
        // The test expects option 312 to sit at index 1 of the options, so that count is the one
        // to watch.
        int before = poll.getOptions().get(1).getCount();

        P2Replies<SingleResult<VoteResultStruct>> vote = new P2Replies<SingleResult<VoteResultStruct>>() {};
        VoteApi.getInstance().submitVote(vote, 31, "", "device-p2-4", Collections.singletonList(312));
        // Code 0 means the vote was accepted.
        assertEquals(0, vote.await().getCode());

        P2Replies<SingleResult<VoteData>> result = new P2Replies<SingleResult<VoteData>>() {};
        VoteApi.getInstance().fetchVoteData(result, 31, "device-p2-4", "");
        VoteData after = result.await().getData();
        assertEquals("1", after.getVoted());
        Options option = after.getOptions().get(1);
        assertEquals(before + 1, option.getCount());

        P2Replies<SingleResult<VoteResultStruct>> again = new P2Replies<SingleResult<VoteResultStruct>>() {};
        VoteApi.getInstance().submitVote(again, 31, "", "device-p2-4", Collections.singletonList(311));
        // Code 1 on a vote for a different option shows the refusal is per device, not per option.
        assertEquals(1, again.await().getCode());
    }
}
