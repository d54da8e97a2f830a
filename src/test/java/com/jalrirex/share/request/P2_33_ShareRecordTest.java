/*
 * Checks against a local StandInServer that ShareRequester.requestShareCallback stores a share
 * record and answers with a non-empty recommendation list. The share_records table is counted
 * before the call and checked after the reply, so exactly one new row must appear.
 */
package com.jalrirex.share.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.news.P2Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** P2.33: a finished share is reported to the server, which records it and answers with articles to read next. */
@RunWith(RobolectricTestRunner.class)
public class P2_33_ShareRecordTest {

    @Test
    public void shareIsRecordedAndRecommendationsComeBack() throws Exception {
        StandInServer server = StandInServer.startForApp();
        List<JsonObject> records = server.state.table("share_records");
        // The count is taken before the request, so the check at the end measures one new record
        // whatever rows the server was seeded with.
        int before = records.size();

        // The empty braces make an anonymous subclass, so its superclass type argument
        // SingleResult<ConListData> is kept in the class file and can be read by reflection.
        P2Replies<SingleResult<ConListData>> reply = new P2Replies<SingleResult<ConListData>>() {};
        ShareRequester.getInstance().requestShareCallback(server.state.baseUrl + "/mob/show/cms-2101", reply);
        assertFalse(reply.await().getData().getLists().isEmpty());

        assertEquals(before + 1, records.size());
        // The newest record, at index size() - 1, must carry exactly the URL passed in, with
        // nothing appended.
        assertEquals(server.state.baseUrl + "/mob/show/cms-2101", records.get(records.size() - 1).get("url").getAsString());
    }
}
