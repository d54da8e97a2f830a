package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Video, audio and live (baseHost): signed play addresses (live, replay/time-shift, on demand),
 * live TV and radio channel lists, their play bills by day, video playlists and the read-aloud
 * audio list. Video and audio contents are seeded from data/media.json into the shared articles,
 * so content detail, relations, likes, favourites and comments come from the other handlers' routes.
 */
public class MediaHandler extends BaseHandler {

    static final int PAGE_SIZE = 20;
    /** Seconds a signed play address stays valid. */
    static final long PLAY_URL_TIMEOUT = 7200;

    private final JsonObject media;

    public MediaHandler(State state) {
        super(state);
        JsonObject seed;
        try {
            seed = state.seed("media").getAsJsonObject();
        } catch (IOException e) {
            seed = new JsonObject();
        }
        media = seed;
        if (media.has("articles")) {
            for (JsonElement e : media.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (state.article(State.str(a, "id")) == null) state.articles.add(a.deepCopy());
            }
        }
        // each channel is also a content: its detail (showPath) carries the stream and bill ids
        for (JsonElement c : channels()) {
            for (JsonElement item : c.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject a = item.getAsJsonObject().deepCopy();
                a.addProperty("contenttype", State.str(a, "tvorfm"));
                a.addProperty("android_hf_url", State.str(a, "android_url_hf"));
                if (state.article(State.str(a, "id")) == null) state.articles.add(a);
            }
        }
    }

    @Override
    public void register(Routes r) {
        // SingleResult<NewPlayUrl> {url, timeout}: liveurl + type 0
        r.signed("mob", "/api/play/liveurl", req -> playUrl(req.param("liveurl")));
        // hfurl + type (2 replay, 3 time shift); the player appends &wsStreamTimeABS=...
        r.signed("mob", "/api/play/hfurl", req -> playUrl(req.param("hfurl")));
        // videourl (on demand)
        r.signed("mob", "/api/play/videourl", req -> playUrl(req.param("videourl")));
        // SingleResult<LiveListStruct> {lists: [LiveStruct {catid, catname, show_style, data: [LiveItemStruct]}]}
        r.signed("mob", "/api/live/play", req -> {
            String catid = req.param("catid");
            String sub = req.param("subcatids");
            JsonArray lists = new JsonArray();
            for (JsonElement e : channels()) {
                JsonObject c = e.getAsJsonObject();
                boolean in = catid.isEmpty() || catid.equals(State.str(c, "catid")) || catid.equals(State.str(c, "parentid"));
                if (in && !sub.isEmpty() && !sub.equals(State.str(c, "catid"))) in = false;
                if (!in) continue;
                JsonObject copy = c.deepCopy();
                // each channel card shows the programme on air now: today's bill rides along
                for (JsonElement item : copy.getAsJsonArray("data")) {
                    item.getAsJsonObject().add("billcontent", billOfDay(item.getAsJsonObject(), 0).get("billcontent"));
                }
                lists.add(copy);
            }
            if (lists.size() == 0) return Reply.fail(404, "没有直播频道");
            JsonObject o = new JsonObject();
            o.add("lists", lists);
            return Reply.ok(o);
        });
        // SingleResult<PlayBillListStruct> {lists: [PlayBillStruct per day (two days back to today)]}
        r.signed("mob", "/api/live/playbill", req -> {
            JsonObject channel = channelByBill(req.param("playbillid"));
            if (channel == null) return Reply.fail(404, "节目单不存在");
            JsonArray days = new JsonArray();
            for (int back = 2; back >= 0; back--) days.add(billOfDay(channel, back));
            JsonObject o = new JsonObject();
            o.add("lists", days);
            return Reply.ok(o);
        });
        // SingleResult<ConListData>: videoListsPath/{cat}/{con}/{page}, the videos of a special
        r.open("mob", "/videoLists/{catid}/{conid}/{page}", req -> {
            List<JsonObject> all = contents(req.var("catid"), "video", req.actor());
            JsonObject data = Reply.paged(all, intOr(req.var("page"), 1), PAGE_SIZE);
            // vlist: the list's own category (nowcat), which the playlist stamps on every item
            for (JsonElement c : media.has("categories") ? media.getAsJsonArray("categories") : new JsonArray()) {
                if (req.var("catid").equals(State.str(c.getAsJsonObject(), "catid"))) data.add("nowcat", c.deepCopy());
            }
            return Reply.ok(data);
        });
        // zb: live TV details (showPath) carry today's play bill, which the time-shift box and the
        // replay entry need; event lives (data/zb.json) carry start_time and the server's nowtime,
        // from which the screen counts down to the start.
        for (JsonElement c : channels()) {
            for (JsonElement item : c.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject a = state.article(State.str(item.getAsJsonObject(), "id"));
                if (a != null && !a.has("billcontent")) a.add("billcontent", billOfDay(item.getAsJsonObject(), 0).get("billcontent"));
            }
        }
        try {
            // the event covers: a plain 32x18 slate picture
            java.awt.image.BufferedImage cover = new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) cover.setRGB(x, y, 0x37474F);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(cover, "png", png);
            state.files.put("/upload/files/zb_event_cover.png", png.toByteArray());
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : state.seed("zb").getAsJsonObject().getAsJsonArray("events")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("start_time", now + a.remove("starts_in").getAsLong());
                a.addProperty("nowtime", now);
                if (state.article(State.str(a, "id")) == null) state.articles.add(a);
            }
        } catch (IOException e) {
            // no event seeds
        }
    }

    /** A play address signed for this server: {base}/media/... with an expiring key. */
    JsonObject playUrl(String source) {
        if (source == null || source.isEmpty()) return Reply.fail(400, "播放地址为空");
        String path = source;
        if (path.startsWith("{base}")) path = path.substring("{base}".length());
        path = path.replaceFirst("[?&]auth_key=[^&]*$", "");
        if (path.matches("^[a-z]+://.*")) path = path.replaceFirst("^[a-z]+://[^/]+", "");
        if (!path.startsWith("/")) path = "/" + path;
        long expires = System.currentTimeMillis() / 1000 + PLAY_URL_TIMEOUT;
        String sep = path.contains("?") ? "&" : "?";
        String url = "{base}" + path + sep + "auth_key=" + expires + "-" + State.md5(path + expires).substring(0, 16);
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("timeout", PLAY_URL_TIMEOUT);
        return Reply.ok(o);
    }

    private JsonArray channels() {
        return media.has("channels") ? media.getAsJsonArray("channels") : new JsonArray();
    }

    private JsonObject channelByBill(String playbillid) {
        for (JsonElement c : channels()) {
            for (JsonElement item : c.getAsJsonObject().getAsJsonArray("data")) {
                if (playbillid.equals(State.str(item.getAsJsonObject(), "playbillid"))) return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One day's programmes of a channel, from the seeded programme names spread over the whole day.
     * flag: 0 over (replay), 1 on air now, 2 still to come.
     */
    JsonObject billOfDay(JsonObject channel, int daysBack) {
        JsonArray names = media.has("programmes") ? media.getAsJsonArray("programmes") : new JsonArray();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysBack);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis() / 1000;
        long start = day.getTimeInMillis() / 1000;
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_YEAR, 1);
        long dayEnd = next.getTimeInMillis() / 1000;
        // the programmes fill the whole day (the last one up to midnight), so one is on air at any hour
        long slot = names.size() == 0 ? 3600 : (dayEnd - start) / names.size();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
        JsonArray items = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            long s = start + i * slot;
            long e = i == names.size() - 1 ? dayEnd : s + slot;
            JsonObject it = new JsonObject();
            it.addProperty("title", names.get(i).getAsString());
            it.addProperty("start_time", s);
            it.addProperty("end_time", e);
            it.addProperty("start_time_str", hm.format(s * 1000));
            it.addProperty("end_time_str", hm.format(e * 1000));
            it.addProperty("periodStr", hm.format(s * 1000) + "-" + hm.format(e * 1000));
            it.addProperty("flag", e <= now ? 0 : (s <= now ? 1 : 2));
            items.add(it);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", State.str(channel, "playbillid") + "-" + daysBack);
        bill.addProperty("catid", State.str(channel, "catid"));
        bill.addProperty("title", State.str(channel, "title"));
        bill.addProperty("allow_comment", "1");
        bill.addProperty("playdate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        bill.addProperty("playdate2", new SimpleDateFormat("MM-dd", Locale.US).format(day.getTime()));
        bill.addProperty("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(day.getTime()));
        bill.add("billcontent", items);
        return bill;
    }

    /** Contents of a category (all when catid is empty) of one content type, newest first. */
    private List<JsonObject> contents(String catid, String type, String actor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.articles) {
            if (!type.equals(State.str(a, "contenttype"))) continue;
            if (!catid.isEmpty() && !catid.equals(State.str(a, "catid"))) continue;
            out.add(state.decorate(a, actor));
        }
        out.sort((x, y) -> State.str(y, "inputtime").compareTo(State.str(x, "inputtime")));
        return out;
    }

    // vlist: the short-video feed (VideoBigListActivity). It calls channelPath/{catid}/{dir}?id={content}
    // with dir 0 (the content and those after it), 1 (the next ones after it) or -1 (the ones before
    // it); NewsHandler's column route, which holds that path, hands such requests here.

    /** A channel request whose id names a content with a video (the feed plays its videourl) rather than a category. */
    static boolean isShortVideoFeed(State state, Req req) {
        JsonObject a = state.article(req.param("id"));
        return a != null && !State.str(a, "videourl").isEmpty();
    }

    /** SingleResult<ConListData>: the category's videos around the given one, newest first. */
    static JsonElement shortVideoFeed(State state, Req req) {
        String catid = req.var("catid");
        String id = req.param("id");
        int dir = intOr(req.var("page"), 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : state.articles) {
            if (!State.str(a, "videourl").isEmpty() && catid.equals(State.str(a, "catid"))) {
                all.add(state.decorate(a, req.actor()));
            }
        }
        all.sort((x, y) -> State.str(y, "inputtime").compareTo(State.str(x, "inputtime")));
        int at = 0;
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(State.str(all.get(i), "id"))) at = i;
        }
        int from = dir < 0 ? Math.max(0, at - PAGE_SIZE) : (dir > 0 ? at + 1 : at);
        int to = dir < 0 ? at : Math.min(all.size(), from + PAGE_SIZE);
        from = Math.min(from, to);
        JsonObject data = new JsonObject();
        data.add("lists", Reply.array(all.subList(from, to)));
        // one page when nothing follows, else "page 1 of 2", so the list offers to load more
        data.add("pagebar", Reply.pagebar(1, PAGE_SIZE, to < all.size() ? PAGE_SIZE + 1 : Math.max(1, to - from)));
        return Reply.ok(data);
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
