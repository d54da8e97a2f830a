package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * P2 news reading: channel/column content lists with paging, content detail, likes, favourites
 * and category follows (baseHost).
 */
public class P2NewsHandler extends PartHandler {

    static final int PAGE_SIZE = 20;
    private long nextFavouriteId = 1;

    public P2NewsHandler(State state) {
        super(state);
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
    }

    /** One page of a category's contents, newest first. */
    JsonElement column(Req req) {
        String catid = req.param("id").isEmpty() ? req.var("catid") : req.param("id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : contentsOf(catid)) all.add(state.decorate(a, req.actor()));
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
}
