package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The server's state, in memory: seeded from data/*.json, then changed by what the app posts.
 * Requests are served one at a time (single-thread executor), so nothing here is locked.
 */
public class State {

    /** An account. */
    public static class User {
        public String id, username, mobile, password, nickname, avatar, gender = "", email = "", isFake = "0";
        public long regdate = System.currentTimeMillis() / 1000;
        public int point;

        /** The app's UserInfo; auth is the session token. */
        public JsonObject toJson(String token) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", id);
            o.addProperty("openid", id);
            o.addProperty("username", username);
            o.addProperty("nickname", nickname);
            o.addProperty("mobile", mobile);
            o.addProperty("mobile_checked", mobile != null && !mobile.isEmpty());
            o.addProperty("avatar", avatar);
            o.addProperty("gender", gender);
            o.addProperty("is_fake", isFake);
            o.addProperty("email", email);
            o.addProperty("regdate", regdate);
            o.addProperty("lastdate", System.currentTimeMillis() / 1000);
            o.addProperty("point", point);
            o.addProperty("pwd_no_set", password == null || password.isEmpty() ? 1 : 0);
            o.addProperty("editable", true);
            if (token != null) o.addProperty("auth", token);
            return o;
        }
    }

    final File dataDir;
    public String baseUrl = "";

    public final JsonObject config;
    public final JsonArray menus;
    public final JsonObject channels;
    public final List<JsonObject> articles = new ArrayList<>();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** SMS codes sent, by mobile number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The image captcha each account was last shown at login. */
    public final Map<String, String> captchas = new HashMap<>();
    public final List<JsonObject> comments = new ArrayList<>();
    /** Content id -> who liked it (user id or device id). */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** Comment id -> who liked it. */
    public final Map<String, Set<String>> commentLikes = new HashMap<>();
    /** User id -> content id -> favourite id. */
    public final Map<String, Map<String, Long>> favourites = new HashMap<>();
    /** User id -> followed ids ("cat:" + catid, "user:" + userid, or a handler's own prefix). */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Upload token -> the upload in progress. */
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Stored file path -> bytes (finished uploads, attachments). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Further collections that handlers keep (shots, questions, orders, tips, points, ...). */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonElement> seeds = new HashMap<>();

    private final Random random = new Random();
    private long nextId = 1000;

    /** A slice upload: what was announced and the bytes received so far. */
    public static class Upload {
        public String name, md5, owner;
        public long size;
        public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    State(File dataDir) throws IOException {
        this.dataDir = dataDir;
        config = seed("config").getAsJsonObject();
        menus = seed("menus").getAsJsonArray();
        channels = seed("channels").getAsJsonObject();
        for (JsonElement e : seed("articles").getAsJsonArray()) articles.add(e.getAsJsonObject());
        for (JsonElement e : seed("users").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "userid");
            u.username = str(o, "username");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.avatar = str(o, "avatar");
            u.point = o.has("point") ? o.get("point").getAsInt() : 0;
            if (o.has("is_fake")) u.isFake = str(o, "is_fake");
            users.put(u.id, u);
        }
    }

    /** The parsed content of data/NAME.json (read once); a handler may add its own seed files. */
    public JsonElement seed(String name) throws IOException {
        JsonElement e = seeds.get(name);
        if (e == null) {
            byte[] raw = Files.readAllBytes(new File(dataDir, name + ".json").toPath());
            e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            seeds.put(name, e);
        }
        return e;
    }

    /** A handler's own collection, created empty on first use. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    public String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The user named by a session token or, as some callers send it, a user id. */
    public User userByAuth(String auth) {
        if (auth == null || auth.isEmpty()) return null;
        User u = tokens.get(auth);
        return u != null ? u : users.get(auth);
    }

    public User userByAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.mobile) || account.equals(u.username)) return u;
        }
        return null;
    }

    /** Signs a user in: a fresh token. */
    public String login(User u) {
        String token = newToken();
        tokens.put(token, u);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public JsonObject article(String id) {
        for (JsonObject a : articles) {
            if (id.equals(str(a, "id"))) return a;
        }
        return null;
    }

    /** A copy of the article with the counters and the actor's own marks computed from state. */
    public JsonObject decorate(JsonObject article, String actor) {
        JsonObject o = article.deepCopy();
        String id = str(article, "id");
        Set<String> liked = likes.get(id);
        int likeCount = (article.has("like_count") ? article.get("like_count").getAsInt() : 0)
                + (liked == null ? 0 : liked.size());
        boolean hasLiked = liked != null && liked.contains(actor);
        o.addProperty("like_count", likeCount);
        o.addProperty("likeCount", likeCount);
        o.addProperty("liked", hasLiked ? 1 : 0);
        // islike is the like switch of the content (its like area shows), not the actor's mark
        if (!o.has("islike")) o.addProperty("islike", 1);
        o.addProperty("hasLiked", hasLiked);
        Long fav = favourites.containsKey(actor) ? favourites.get(actor).get(id) : null;
        o.addProperty("ifinfavorite", fav == null ? 0 : fav);
        o.addProperty("hasCollected", fav != null);
        int count = commentCount(id);
        o.addProperty("commentCount", count);
        o.addProperty("comment_recent_num", count);
        return o;
    }

    public int commentCount(String contentId) {
        int n = 0;
        for (JsonObject c : comments) {
            if (contentId.equals(str(c, "contentid"))) n++;
        }
        return n;
    }

    /** A user's counts as the user screens read them: fans_count (users following them), follower_count (users they follow). */
    public void addFollowCounts(JsonObject o, String userId) {
        int fans = 0;
        for (User v : users.values()) if (set(follows, v.id).contains("user:" + userId)) fans++;
        o.addProperty("fans_count", fans);
        o.addProperty("follower_count", (int) set(follows, userId).stream().filter(k -> k.startsWith("user:")).count());
    }

    public Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> s = map.get(key);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(key, s);
        }
        return s;
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
