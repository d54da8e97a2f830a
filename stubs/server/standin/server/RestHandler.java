package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The read-aloud (speech) list of net.ellazo.SpeechApi, and the ad server that the
 * app.net ad-SDK fragment talks to (its base, app.config2.ServerUrls.baseUrl, points at /ssp/).
 */
public class RestHandler extends BaseHandler {
    private final NewsHandler news;

    public RestHandler(State state) {
        super(state);
        news = new NewsHandler(state);
    }

    @Override
    public void register(Routes r) {
        // SingleResult<ConListData>: a category's contents around an anchor id. Page 0 starts at
        // the anchor (or at the newest without one), page 1 continues after it, page -1 holds the
        // items before it.
        r.open("mob", "/mobile/index/speech", req -> {
            List<JsonObject> all = news.contentsOf(req.param("catid"));
            int size = req.pageSize(15);
            int anchor = 0;
            for (int i = 0; i < all.size(); i++) {
                if (State.str(all.get(i), "id").equals(req.param("id"))) anchor = i;
            }
            int page = req.intParam("page", 0);
            int from = page < 0 ? Math.max(0, anchor - size) : page > 0 ? anchor + 1 : anchor;
            int to = page < 0 ? anchor : Math.min(all.size(), from + size);
            List<JsonObject> items = new ArrayList<>();
            for (int i = from; i < to; i++) items.add(state.decorate(all.get(i), req.actor()));
            JsonObject data = new JsonObject();
            data.add("lists", Reply.array(items));
            data.add("pagebar", Reply.pagebar(Math.max(1, page + 1), size, all.size()));
            JsonObject cat = news.category(req.param("catid"));
            if (cat != null) data.add("nowcat", cat);
            return Reply.ok(data);
        });

        // The ad SDK sends its request JSON Base64-encoded in "d" (see the SdkCrypto stand-in); the
        // ad of the asked position comes from the seed (data/ads.json).
        r.open("ssp", "/app/getAd", req -> {
            String position = State.str(decoded(req), "p");
            for (JsonElement ad : state.seed("ads").getAsJsonObject().getAsJsonArray("ads")) {
                if (position.equals(State.str(ad.getAsJsonObject(), "positionId"))) return Reply.ok(ad.deepCopy());
            }
            return Reply.fail(404, "该广告位暂无广告");
        });
        r.open("ssp", "/app/showLog", req -> log("ad_shows", decoded(req)));
        r.open("ssp", "/app/clickLog", req -> log("ad_clicks", decoded(req)));
        // Third-party tracking addresses (AdConfig.showLogUrl / clickLogUrl) pinged before a log.
        r.open("ssp", "/track/{kind}", req -> {
            JsonObject ping = new JsonObject();
            ping.addProperty("kind", req.var("kind"));
            return log("ad_pings", ping);
        });
    }

    private JsonElement log(String table, JsonObject entry) {
        state.table(table).add(entry);
        return Reply.ok(state.table(table).size());
    }

    private static JsonObject decoded(Req req) {
        String d = req.param("d");
        if (d.isEmpty()) return new JsonObject();
        String json = new String(Base64.getUrlDecoder().decode(d), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
