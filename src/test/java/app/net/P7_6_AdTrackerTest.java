/*
 * Exercises AdTracker's network calls against the app's local server and against addresses that
 * fail: fetching an ad for a position, then logging a show and a click. The ad server address
 * lives in the static ServerUrls.baseUrl, which @Before points at the local server and single
 * tests overwrite. The log addresses sit in static AdConfig fields. Table sizes are read before
 * the calls, so the checks compare growth by one row rather than absolute counts.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.config2.AdConfig;
import app.config2.ServerUrls;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** P7.6: the ad-SDK fragment fetches an ad and logs its show and click with the ad server. */
@RunWith(RobolectricTestRunner.class)
// Nothing in the app starts this fragment; it runs on its own.
public class P7_6_AdTrackerTest {
    private StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StandInServer.startForApp();
        // The /ssp/ path is appended here, so every AdTracker request lands under that prefix on
        // the local server.
        ServerUrls.baseUrl = server.state.baseUrl + "/ssp/";
    }

    @Test
    public void fetchesAnAdThenLogsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String reply = AdTracker.fetchAd(activity, "pos-7", 1, "http://page/a?b=1", "key", "col", "sub", "banner",
                "app", "wifi", "720", "", "", "104.1", "30.6", null, "android-id", "");
        // fetchAd returns the raw reply body, and the ad sits in its "data" object.
        JsonObject ad = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        assertEquals("ad-pos-7", ad.get("adId").getAsString());
        String none = AdTracker.fetchAd(activity, "pos-without-ad", 1, "", "key", "col", "sub", "banner",
                "app", "wifi", "720", "", "", "", "", null, "android-id", "");
        // A position without an ad still gets a reply, with "state" false rather than an empty
        // string.
        assertEquals("a position the server has no ad for gets none", false,
                JsonParser.parseString(none).getAsJsonObject().get("state").getAsBoolean());

        int shows = server.state.table("ad_shows").size();
        int clicks = server.state.table("ad_clicks").size();
        int pings = server.state.table("ad_pings").size();
        AdConfig.showLogUrl = server.state.baseUrl + "/ssp/track/show";
        // Giving the show a log address and the click none lets one pass cover both cases.
        AdConfig.clickLogUrl = null;
        AdTracker.sendShowLog(activity, 1, "ad-pos-7", "pos-7", "col", "sub", "banner", "name", "c1", "app",
                "http://page", "android", "15", "phone", "1080x1920", "127.0.0.1", "wifi", "none");
        AdTracker.sendClickLog(activity, 1, "ad-pos-7", "pos-7", "col", "sub", "banner", "name", "c1", "app",
                "http://page", "android", "15", "phone", "1080x1920", "127.0.0.1", "wifi", "none");

        List<JsonObject> showLog = server.state.table("ad_shows");
        assertEquals(shows + 1, showLog.size());
        // The newest row's "a" field holds the ad id that was sent.
        assertEquals("ad-pos-7", showLog.get(showLog.size() - 1).get("a").getAsString());
        assertEquals(clicks + 1, server.state.table("ad_clicks").size());
        // Only the show had a tracking address to ping.
        assertEquals(pings + 1, server.state.table("ad_pings").size());
    }

    @Test
    public void unreachableAdServerGivesAnEmptyReply() {
        // Port 1 on localhost is expected to refuse the connection. fetchAd then returns an empty
        // string instead of throwing.
        ServerUrls.baseUrl = "http://localhost:1/";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdTracker.fetchAd(activity, "pos-7", 1, "", "key", "col", "sub", "banner",
                "app", "wifi", "720", "", "", "", "", "", "", "").isEmpty());
    }

    /** An ad server that takes the request but never answers gives up in bounded time instead of holding the caller. */
    @Test
    public void stalledAdServerGivesUp() throws Exception {
        // Port 0 binds a free port. The socket is never accepted or read, so a client can connect
        // into its backlog but never gets an answer.
        try (java.net.ServerSocket stalled = new java.net.ServerSocket(0)) {
            String address = "http://localhost:" + stalled.getLocalPort() + "/";
            ServerUrls.baseUrl = address;
            AdConfig.showLogUrl = address + "track/show";
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            java.util.concurrent.FutureTask<String> calls = new java.util.concurrent.FutureTask<>(() ->
                    AdTracker.fetchAd(activity, "pos-7", 1, "", "key", "col", "sub", "banner",
                            "app", "wifi", "720", "", "", "", "", "", "", "")
                    + AdTracker.sendShowLog(activity, 1, "ad-pos-7", "pos-7", "col", "sub", "banner", "name", "c1", "app",
                            "http://page", "android", "15", "phone", "1080x1920", "127.0.0.1", "wifi", "none"));
            // A daemon thread cannot keep the JVM alive if the calls hang. get with a 120-second
            // limit fails the test with a TimeoutException instead of waiting forever.
            Thread thread = new Thread(calls);
            thread.setDaemon(true);
            thread.start();
            // Both calls must give up and return empty strings, so their concatenation is empty.
            assertEquals("", calls.get(120, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            // showLogUrl is cleared even when the assertion fails. baseUrl needs no reset because
            // @Before sets it again.
            AdConfig.showLogUrl = null;
        }
    }
}
