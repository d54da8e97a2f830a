/*
 * Fetches a category's read-aloud list through SpeechApi, after StandInServer.startForApp has run
 * before each test, and checks the page contents. fetch hands SpeechApi a Reply and then polls
 * until either callback marks it done.
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** P7.3: the read-aloud list of a category is fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class P7_3_SpeechListTest {

    /**
     * Captures whichever callback fires; both set done, so a failed fetch also ends the wait,
     * leaving result null.
     */
    static class Reply extends JsonCallback<SingleResult<ConListData>> {
        SingleResult<ConListData> result;
        Exception error;
        boolean done;

        @Override
        public void onError(Call call, Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onResponse(SingleResult<ConListData> response) {
            result = response;
            done = true;
        }
    }

    private Reply fetch(String catid, String id, String page) throws InterruptedException {
        Reply reply = new Reply();
        SpeechApi.getInstance().fetchSpeechList(catid, id, page, "15", reply);
        // At most 250 rounds of 20 ms, about 5 s, idling the main looper each round so that
        // callbacks queued on it can run.
        for (int i = 0; i < 250 && !reply.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    @Before
    public void startServer() throws Exception {
        StandInServer.startForApp();
    }

    @Test
    public void firstPageListsTheCategoryAudio() throws Exception {
        Reply reply = fetch("14", "", "0");
        assertNotNull(reply.result);
        assertEquals(0, reply.result.getCode());
        assertEquals(1, reply.result.getData().getLists().size());
        // Category 14's first page (empty id, page 0) holds one item, id 4001.
        assertEquals("4001", reply.result.getData().getLists().get(0).getId());
    }

    @Test
    public void pageAfterTheLastItemIsEmpty() throws Exception {
        // Asking for the page after id 4001 still returns code 0, with an empty list rather than
        // an error.
        Reply reply = fetch("14", "4001", "1");
        assertEquals(0, reply.result.getCode());
        assertTrue(reply.result.getData().getLists().isEmpty());
    }
}
