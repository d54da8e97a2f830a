/*
 * Asks LiveApi for signed play addresses of a live, a replay and an on-demand source, and checks
 * that each one comes back with an auth_key query. It also checks that an empty source gets code
 * 400. Replies reach a Result callback, and await runs the main looper until a reply has arrived.
 */
package com.jalrirex.app.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.NewPlayUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import standin.server.StandInServer;

/** P3.10: the players get signed play addresses for live, replay and on-demand sources. */
@RunWith(RobolectricTestRunner.class)
public class P3_10_SignedPlayUrlTest {

    /**
     * Collects every reply so await can insist on exactly one reply per request.
     */
    private static final class Result extends JsonCallback<SingleResult<NewPlayUrl>> {
        final List<SingleResult<NewPlayUrl>> got = new ArrayList<>();

        @Override
        public void onError(Call call, Exception e) {
            // A transport or parse error fails the test at once instead of leaving await to time
            // out.
            throw new AssertionError(e);
        }

        @Override
        public void onResponse(SingleResult<NewPlayUrl> response) {
            got.add(response);
        }
    }

    private static SingleResult<NewPlayUrl> await(Result r) throws InterruptedException {
        // Allows at most 200 rounds of looper idling plus a 25 ms sleep, roughly five seconds,
        // before the size check fails.
        for (int i = 0; i < 200 && r.got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (r.got.isEmpty()) Thread.sleep(25);
        }
        // Exactly one reply is required, so a second delivery for the same request also fails.
        assertEquals(1, r.got.size());
        return r.got.get(0);
    }

    @Test
    public void liveReplayAndOnDemandAddressesComeBackSigned() throws Exception {
        StandInServer.startForApp();
        Result live = new Result();
        LiveApi.getInstance().getLivePlayUrl(live, "/media/live/tv1.m3u8");
        NewPlayUrl liveUrl = await(live).getData();
        assertNotNull(liveUrl);
        // The address must be absolute http, keep its path, and end in auth_key=<digits>-<hex
        // digits>, for example ?auth_key=123-ab12.
        assertTrue(liveUrl.getUrl(), liveUrl.getUrl().matches("http://.*/media/live/tv1\\.m3u8\\?auth_key=\\d+-[0-9a-f]+"));
        assertTrue(liveUrl.getTimeout() > 0);

        Result replay = new Result();
        LiveApi.getInstance().getHfPlayUrl(replay, "/media/hf/tv1.m3u8", 2);
        // the player appends "&wsStreamTimeABS=...", so the address already has a query
        assertTrue(await(replay).getData().getUrl().contains("/media/hf/tv1.m3u8?auth_key="));

        Result vod = new Result();
        LiveApi.getInstance().getVideoPlayUrl(vod, "/media/vod/3001.mp4");
        assertTrue(await(vod).getData().getUrl().contains("/media/vod/3001.mp4?auth_key="));
    }

    @Test
    public void anEmptySourceIsRefused() throws Exception {
        StandInServer.startForApp();
        Result none = new Result();
        LiveApi.getInstance().getVideoPlayUrl(none, "");
        // An empty source gets code 400 in an ordinary reply, so onResponse runs rather than
        // onError.
        assertEquals(400, await(none).getCode());
    }
}
