/*
 * Serves in-memory news-reading routes from the shared State: category pages of 20 items sorted
 * newest first by the inputtime string, content detail keyed by the part after the last '-', and
 * like, favourite and category-follow toggles stored in State maps keyed by actor or user id. The
 * constructor loads the "reading" seed and appends each seed article whose id is not yet in
 * state.articles, so every route registered by register sees those articles. registerReading adds
 * polls, lottery chances, topic pages, click and share records, and graphic-live routes. Voters,
 * lottery chances and live likes are kept per handler instance, and a vote post raises the counts
 * held in the seed's option objects. Live start, end and news times are rebuilt on each call as
 * now plus the seed's offsets.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * News reading: channel/column content lists with paging, content detail, likes, favourites
 * and category follows (baseHost).
 */
public class NewsHandler extends BaseHandler {

    static final int PAGE_SIZE = 20;
    private long nextFavouriteId = 1;

    public NewsHandler(State state) {
        super(state);
        loadReadingSeed();
    }

    @Override
    public void register(Routes r) {
        // SingleResult<ConListData> {lists, pagebar, nowcat}: indexPath, listPath, channelPath
        r.open("mob", "/index/{catid}/{page}", this::column);
        r.open("mob", "/list/{catid}/{page}", this::column);
        r.open("mob", "/channel/{catid}/{page}", this::column);
        // SingleResult<ContentStruct>: showPath + "/" + source + "-" + id (".html")
        r.open("mob", "/show/{key}", req -> {
            String key = req.var("key");
            JsonObject a = state.article(key.substring(key.lastIndexOf('-') + 1));
            return a == null ? Reply.fail(404, "content not found") : Reply.ok(state.decorate(a, req.actor()));
        });
        // SingleResult<ThumbsUp> {like_count, liked}: like (status "0" or "-1" takes it back)
        r.signed("mob", "/api/like/post", req -> {
            Set<String> who = state.set(state.likes, req.param("id"));
            String status = req.param("status");
            if ("0".equals(status) || "-1".equals(status)) who.remove(req.actor()); else who.add(req.actor());
            JsonObject a = content(req);
            JsonObject o = new JsonObject();
            o.addProperty("like_count", a.get("like_count").getAsInt());
            o.addProperty("liked", who.contains(req.actor()));
            o.addProperty("isLiked", who.contains(req.actor()));
            return Reply.ok(o);
        });
        // SingleResult<ThumbsUpData> {like_count, liked, iffavorite, favoriteid}
        r.signed("mob", "/api/like/status", req -> {
            JsonObject a = content(req);
            Long fav = favourites(req.actor()).get(req.param("id"));
            JsonObject o = new JsonObject();
            o.addProperty("like_count", a.get("like_count").getAsInt());
            o.addProperty("liked", a.get("hasLiked").getAsBoolean());
            o.addProperty("isLiked", a.get("hasLiked").getAsBoolean());
            o.addProperty("iffavorite", fav != null);
            o.addProperty("favoriteid", fav == null ? 0 : fav);
            return Reply.ok(o);
        });
        // SingleResult<FavAddResult>: adds the favourite, or takes it back when already there
        r.signed("mob", "/api/favorite/add", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            Map<String, Long> favs = favourites(u.id);
            String id = req.param("id");
            JsonObject o = new JsonObject();
            String message;
            if (favs.containsKey(id)) {
                favs.remove(id);
                o.addProperty("ifinfavorite", "");
                o.addProperty("type", "del");
                message = "已取消收藏";
            } else {
                long favId = nextFavouriteId++;
                favs.put(id, favId);
                o.addProperty("ifinfavorite", String.valueOf(favId));
                o.addProperty("type", "add");
                message = "收藏成功";
            }
            o.addProperty("message", message);
            JsonObject reply = Reply.ok(o);
            reply.addProperty("message", message);
            return reply;
        });
        // SingleResult<ContentListResult>: the user's favourites, newest first
        r.signed("mob", "/api/favorite/lists", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            List<JsonObject> all = new ArrayList<>();
            for (String id : favourites(u.id).keySet()) {
                JsonObject a = state.article(id);
                if (a != null) all.add(0, state.decorate(a, u.id));
            }
            return Reply.ok(Reply.paged(all, req.page(), req.pageSize(PAGE_SIZE)));
        });
        // SingleResult<FollowEntity>: followPath {catid, act "follow"/"unfollow"}
        r.signed("mob", "/api/category/follow", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            Set<String> mine = state.set(state.follows, u.id);
            String key = "cat:" + req.param("catid");
            if ("unfollow".equals(req.param("act")) || "0".equals(req.param("act"))) mine.remove(key); else mine.add(key);
            return Reply.ok(follow(mine.contains(key)));
        });
        // SingleResult<FollowEntity>: isFollowPath {catid}
        r.signed("mob", "/api/category/isFollow", req -> {
            State.User u = req.user();
            boolean on = u != null && state.set(state.follows, u.id).contains("cat:" + req.param("catid"));
            return Reply.ok(follow(on));
        });
        // SingleResult<MyAttention> {lists: CategoryStruct, pagebar}: the followed categories
        r.signed("mob", "/api/category/myFollow", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            List<JsonObject> all = new ArrayList<>();
            for (String key : state.set(state.follows, u.id)) {
                if (!key.startsWith("cat:")) continue;
                JsonObject c = category(key.substring(4));
                if (c != null) {
                    c.addProperty("isfollow", true);
                    all.add(c);
                }
            }
            return Reply.ok(Reply.paged(all, req.page(), req.pageSize(PAGE_SIZE)));
        });
        registerReading(r);
    }

    /** One page of a category's contents, newest first. */
    JsonElement column(Req req) {
        if (MediaHandler.isShortVideoFeed(state, req)) return MediaHandler.shortVideoFeed(state, req);
        String catid = req.param("id").isEmpty() ? req.var("catid") : req.param("id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : contentsOf(catid)) all.add(state.decorate(a, req.actor()));
        // events: status "0,1" ongoing, "2" ended
        String status = req.param("status");
        if (!status.isEmpty()) {
            List<String> wanted = java.util.Arrays.asList(status.split(","));
            all.removeIf(a -> !wanted.contains(State.str(a, "act_status")));
        }
        JsonObject data = Reply.paged(all, req.page(), req.pageSize(PAGE_SIZE));
        JsonObject cat = category(catid);
        if (cat != null) data.add("nowcat", cat);
        return Reply.ok(data);
    }

    /** The contents filed under a category (own catid or listed in "cats"), newest first. */
    public List<JsonObject> contentsOf(String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.articles) {
            boolean in = catid.equals(State.str(a, "catid"));
            if (!in && a.has("cats")) {
                for (JsonElement c : a.getAsJsonArray("cats")) in |= catid.equals(c.getAsString());
            }
            if (in) out.add(a);
        }
        out.sort((x, y) -> State.str(y, "inputtime").compareTo(State.str(x, "inputtime")));
        return out;
    }

    /** The CategoryStruct of a catid, or null. */
    public JsonObject category(String catid) {
        for (JsonElement e : state.channels.getAsJsonArray("categories")) {
            if (catid.equals(State.str(e.getAsJsonObject(), "catid"))) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** The jump that opens a content: its own switch when the seed gives one, else by its content type ("catid;;id"). */
    static JsonObject jump(JsonObject a) {
        String type = State.str(a, "switch_type"), value = State.str(a, "switch_value_android");
        if (type.isEmpty()) {
            int i = java.util.Arrays.asList("1", "2", "3", "4").indexOf(State.str(a, "contenttype"));
            type = i < 0 ? "new" : new String[]{"vod", "new", "images", "audio"}[i];
        }
        JsonObject jump = new JsonObject();
        jump.addProperty("switch_type", type);
        jump.addProperty("switch_value", value.isEmpty() ? State.str(a, "catid") + ";;" + State.str(a, "id") : value);
        return jump;
    }

    private JsonObject content(Req req) {
        JsonObject a = state.article(req.param("id"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", req.param("id"));
        }
        return state.decorate(a, req.actor());
    }

    private Map<String, Long> favourites(String userId) {
        Map<String, Long> m = state.favourites.get(userId);
        if (m == null) {
            m = new LinkedHashMap<>();
            state.favourites.put(userId, m);
        }
        return m;
    }

    private static JsonObject follow(boolean on) {
        JsonObject o = new JsonObject();
        o.addProperty("is_follow", on);
        o.addProperty("message", on ? "关注成功" : "已取消关注");
        return o;
    }

    // ---- Reading: article extras, votes, lottery, topic pages, graphic live, share records ----

    /** Vote subject id -> the voters (user id or device id). */
    private final Map<String, Set<String>> voters = new LinkedHashMap<>();
    /** Content key "catid-id" -> who voted or commented on it (a lottery chance each). */
    private final Map<String, Set<String>> lotteryChances = new LinkedHashMap<>();
    /** Live id -> who liked it. */
    private final Map<String, Set<String>> liveLikes = new LinkedHashMap<>();
    /** Links the app reported as shared, {url, actor, time}: state table "share_records". */
    static final String SHARE_RECORDS = "share_records";
    /** Topic-list clicks, {id, catid, actor}: state table "item_clicks". */
    static final String ITEM_CLICKS = "item_clicks";

    private JsonObject reading = new JsonObject();

    private void loadReadingSeed() {
        try {
            reading = state.seed("reading").getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/reading.json", e);
        }
        // once per state: RestHandler builds a second NewsHandler over the same state
        for (JsonElement a : reading.getAsJsonArray("articles")) {
            if (state.article(State.str(a.getAsJsonObject(), "id")) == null) state.articles.add(a.getAsJsonObject());
        }
    }

    void registerReading(Routes r) {
        // SingleResult<ContentListResult>: the related articles of a content (same category, newest first)
        r.signed("mob", "/api/index/relation", req -> {
            JsonObject self = state.article(req.param("id"));
            String catid = self != null ? State.str(self, "catid") : req.param("catid");
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject a : contentsOf(catid)) {
                if (!State.str(a, "id").equals(req.param("id"))) related.add(state.decorate(a, req.actor()));
            }
            return Reply.ok(Reply.paged(related, 1, 5));
        });
        // SingleResult<ReviewDetails>: the comment entry of an article with the support/oppose shares
        r.signed("mob", "/api/comment/init", req -> {
            String[] key = req.param("commentid").replace("content_", "").split("-");
            String id = key.length > 1 ? key[1] : "";
            Set<String> likers = state.likes.get(id);
            int support = likers == null ? 0 : likers.size();
            int total = Math.max(1, support + state.commentCount(id));
            JsonObject topic = new JsonObject();
            topic.addProperty("zheng_per", String.valueOf(support * 100 / total));
            topic.addProperty("fan_per", String.valueOf(100 - support * 100 / total));
            JsonObject o = Reply.paged(new ArrayList<JsonObject>(), req.page(), req.pageSize(5));
            o.add("topicinfo", topic);
            return Reply.ok(o);
        });
        // SingleResult<String>: takes a favourite back by its favourite id (favoriteListPath)
        r.signed("mob", "/api/favorite/auth", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            Map<String, Long> favs = state.favourites.get(u.id);
            String favId = req.param("id");
            if (favs != null) favs.values().removeIf(v -> String.valueOf(v).equals(favId));
            JsonObject reply = Reply.ok("");
            reply.addProperty("message", "已取消收藏");
            return reply;
        });
        // SingleResult<VoteData>: the poll with voted "1" once this user or device has voted
        r.signed("mob", "/api/vote/show", req -> vote(req));
        // SingleResult<VoteData>: the poll with its counts (shown after voting)
        r.signed("mob", "/api/vote/result", req -> vote(req));
        // SingleResult<VoteResultStruct>: records one vote per user or device; the picked options count up
        r.signed("mob", "/api/vote/post", req -> {
            JsonObject subject = subject(req.param("subjectid"));
            if (subject == null) return Reply.fail(404, "投票不存在");
            if ("0".equals(State.str(subject, "allowguest")) && req.user() == null) return Reply.fail(401, "请先登录");
            Set<String> who = state.set(voters, req.param("subjectid"));
            if (!who.add(req.actor())) return Reply.fail(1, "您已经投过票了");
            List<String> picked = new ArrayList<>();
            if (req.json != null && req.json.has("radio")) {
                for (JsonElement e : req.json.getAsJsonArray("radio")) picked.add(e.getAsString());
            }
            for (JsonElement e : subject.getAsJsonArray("options")) {
                JsonObject opt = e.getAsJsonObject();
                if (picked.contains(State.str(opt, "optionid"))) opt.addProperty("count", opt.get("count").getAsInt() + 1);
            }
            for (JsonObject a : state.articles) {
                if (State.str(a, "voteid").equals(req.param("subjectid"))) {
                    state.set(lotteryChances, State.str(a, "catid") + "-" + State.str(a, "id")).add(req.actor());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("award", "");
            JsonObject reply = Reply.ok(o);
            reply.addProperty("message", "投票成功");
            return reply;
        });
        // SingleResult<AppRightResultStruct>: a lottery chance once the user voted on or commented the content
        r.signed("mob", "/api/content/appRight", req -> {
            String key = req.param("contentid").replace("content_", "");
            State.User u = req.user();
            if (u == null) u = state.userByAuth(req.param("userid"));
            boolean earned = u != null && (state.set(lotteryChances, key).contains(u.id)
                    || commented(key.substring(key.indexOf('-') + 1), u.id));
            JsonObject o = new JsonObject();
            o.addProperty("is_take", earned ? "1" : "0");
            o.addProperty("message", earned ? "恭喜获得一次摇奖机会" : "参与投票或评论后可获得摇奖机会");
            return Reply.ok(o);
        });
        // SingleResult<ZhuanTiInfo> {nowcat, children}: a topic page (catid in the signed body)
        r.signed("mob", "/api/category/index", req -> {
            for (JsonElement e : reading.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (State.str(t.getAsJsonObject("nowcat"), "catid").equals(req.param("catid"))) {
                    JsonObject o = t.deepCopy();
                    o.add("nowCat", o.get("nowcat"));
                    for (JsonElement c : o.getAsJsonArray("children")) {
                        List<JsonObject> items = new ArrayList<>();
                        for (JsonObject a : contentsOf(State.str(c.getAsJsonObject(), "catid"))) {
                            JsonObject item = state.decorate(a, req.actor());
                            item.add("jump", jump(a));
                            items.add(item);
                        }
                        c.getAsJsonObject().add("lists", Reply.array(Reply.slice(items, 1, 4)));
                    }
                    return Reply.ok(o);
                }
            }
            return Reply.fail(404, "专题不存在");
        });
        // ObjResult: counts a click on a topic list item
        r.signed("mob", "/api/list/click", req -> {
            JsonObject click = new JsonObject();
            click.addProperty("id", req.param("id"));
            click.addProperty("catid", req.param("catid"));
            click.addProperty("actor", req.actor());
            state.table(ITEM_CLICKS).add(click);
            return Reply.ok("");
        });
        // SingleResult<WebInfo>: a plain text page (agreements, rules) by catid
        r.signed("mob", "/api/category/show", req -> {
            JsonObject cat = category(req.param("catid"));
            JsonObject o = new JsonObject();
            o.addProperty("title", cat == null ? "说明" : State.str(cat, "catname"));
            o.addProperty("content", "<p>" + (cat == null ? "暂无内容" : State.str(cat, "description")) + "</p>");
            o.addProperty("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
            return Reply.ok(o);
        });
        // SingleResult<ConListData>: records a finished share and answers with articles to read next
        r.signed("mob", "/mobile/index/sharecallback", req -> {
            JsonObject record = new JsonObject();
            record.addProperty("url", req.param("url"));
            record.addProperty("actor", req.actor());
            record.addProperty("time", System.currentTimeMillis() / 1000);
            state.table(SHARE_RECORDS).add(record);
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject a : contentsOf("10")) next.add(state.decorate(a, req.actor()));
            return Reply.ok(Reply.paged(next, 1, 3));
        });

        // graphic live (webappHost): detail, refresh, news timeline, goods, related, likes, lists
        r.open("microlive", "/api/live/detail", req -> {
            JsonObject live = live(req.param("id"));
            return live == null ? Reply.fail(404, "直播不存在") : Reply.ok(live);
        });
        r.open("microlive", "/api/live/refresh", req -> {
            JsonObject live = live(req.param("id"));
            if (live == null) return Reply.fail(404, "直播不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"time", "start_time", "end_time", "updatetime"}) o.add(k, live.get(k));
            return Reply.ok(o);
        });
        r.open("microlive", "/api/live/moreNews", req -> liveNews(req, 0));
        r.open("microlive", "/api/live/refreshNews", req -> liveNews(req, req.intParam("time", 0)));
        r.open("microlive", "/api/live/storeList", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : reading.getAsJsonArray("live_goods")) {
                if (State.str(e.getAsJsonObject(), "live_id").equals(req.param("id"))) goods.add(e.getAsJsonObject());
            }
            return Reply.ok(Reply.paged(goods, req.page(), req.pageSize(10)));
        });
        r.open("microlive", "/api/live/relationLists", req -> {
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement e : reading.getAsJsonArray("lives")) {
                String id = State.str(e.getAsJsonObject(), "id");
                if (!id.equals(req.param("id"))) others.add(live(id));
            }
            return Reply.ok(Reply.paged(others, req.page(), req.pageSize(10)));
        });
        // SingleResult<ThumbsUp>: adds this user's or device's likes ("number" taps count once)
        r.open("microlive", "/api/live/like", req -> {
            Set<String> who = state.set(liveLikes, req.param("id"));
            who.add(req.actor());
            JsonObject o = new JsonObject();
            o.addProperty("like_count", who.size());
            o.addProperty("isLiked", true);
            return Reply.ok(o);
        });
        // SingleResult<ThumbsUpData>: the like state of a live
        r.open("microlive", "/api/live/thumbsUp", req -> {
            Set<String> who = state.set(liveLikes, req.param("id"));
            JsonObject o = new JsonObject();
            o.addProperty("like_count", who.size());
            o.addProperty("isLiked", who.contains(req.actor()));
            o.addProperty("iffavorite", false);
            o.addProperty("favoriteid", 0);
            return Reply.ok(o);
        });
        r.open("microlive", "/api/liveV2/lists", this::liveList);
        r.open("microlive", "/api/liveV2/position", this::liveList);
        // ListDataResult<CategoryStruct>: the live categories
        r.open("microlive", "/api/live/category", req -> {
            JsonObject o = Reply.ok("");
            o.add("data", reading.getAsJsonArray("live_categories").deepCopy());
            return o;
        });
        // SingleResult<WsToken> {token}: a session for the live rooms' socket (LiveSocket)
        r.signed("ws", "/member/login", req -> {
            State.User u = req.user();
            String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + state.newId();
            LiveSocket.get().sessions.put(token, u != null && u.nickname != null ? u.nickname : "游客");
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return Reply.ok(o);
        });
    }

    /** The poll of a subject id as VoteData, with voted for the caller. */
    private JsonElement vote(Req req) {
        JsonObject subject = subject(req.param("subjectid"));
        if (subject == null) return Reply.fail(404, "投票不存在");
        JsonObject o = subject.deepCopy();
        int votes = state.set(voters, req.param("subjectid")).size();
        int total = 0;
        for (JsonElement e : o.getAsJsonArray("options")) total += e.getAsJsonObject().get("count").getAsInt();
        o.addProperty("voted", state.set(voters, req.param("subjectid")).contains(req.actor()) ? "1" : "0");
        o.addProperty("votes", votes);
        o.addProperty("total", total);
        return Reply.ok(o);
    }

    private JsonObject subject(String id) {
        for (JsonElement e : reading.getAsJsonArray("votes")) {
            if (State.str(e.getAsJsonObject(), "subjectid").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean commented(String contentId, String userId) {
        for (JsonObject c : state.comments) {
            if (contentId.equals(State.str(c, "contentid")) && userId.equals(State.str(c, "userid"))) return true;
        }
        return false;
    }

    /** A live as GraphicVideoLive, its times placed around now from the seed's offsets. */
    private JsonObject live(String id) {
        for (JsonElement e : reading.getAsJsonArray("lives")) {
            JsonObject seed = e.getAsJsonObject();
            if (!State.str(seed, "id").equals(id)) continue;
            JsonObject o = seed.deepCopy();
            long now = System.currentTimeMillis() / 1000;
            o.addProperty("time", now);
            o.addProperty("updatetime", now);
            o.addProperty("start_time", now + seed.get("start_time_offset").getAsLong());
            o.addProperty("end_time", now + seed.get("end_time_offset").getAsLong());
            long start = o.get("start_time").getAsLong(), end = o.get("end_time").getAsLong();
            o.addProperty("status", now < start ? 1 : now < end ? 2 : 3);
            o.addProperty("com_count", state.commentCount(id));
            return o;
        }
        return null;
    }

    /** MoreLive {lists, time}: the live's timeline, newest first, newer than "since" when given. */
    private JsonElement liveNews(Req req, long since) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : reading.getAsJsonArray("live_news")) {
            JsonObject n = e.getAsJsonObject();
            if (!State.str(n, "live_id").equals(req.param("id"))) continue;
            JsonObject o = n.deepCopy();
            o.addProperty("create_time", now + n.get("time_offset").getAsLong());
            if (o.get("create_time").getAsLong() > since) items.add(0, o);
        }
        JsonObject data = Reply.paged(items, req.page(), req.pageSize(15));
        data.addProperty("time", now);
        return Reply.ok(data);
    }

    /** GraphicListData: lives of a category or position, filtered by status when given. */
    private JsonElement liveList(Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : reading.getAsJsonArray("lives")) {
            JsonObject live = live(State.str(e.getAsJsonObject(), "id"));
            String status = req.param("status");
            if (!status.isEmpty() && !"-1".equals(status) && !status.equals(String.valueOf(live.get("status").getAsInt()))) continue;
            if (!req.param("catid").isEmpty() && !req.param("catid").equals(State.str(live, "catid"))) continue;
            all.add(live);
        }
        JsonObject data = Reply.paged(all, req.page(), req.pageSize(10));
        JsonObject cat = new JsonObject();
        cat.addProperty("catid", "16");
        cat.addProperty("catname", "图文直播");
        // a recommend position (posid) names itself and its show style (data/reading.json live_positions)
        for (JsonElement p : reading.getAsJsonArray("live_positions")) {
            if (State.str(p.getAsJsonObject(), "catid").equals(req.param("posid"))) cat = p.getAsJsonObject().deepCopy();
        }
        data.add("nowcat", cat);
        return Reply.ok(data);
    }
}
