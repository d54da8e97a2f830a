/*
 * Serves in-memory JSON routes for sliced file upload, readily-shoot posts and channels, news tips
 * and Q&A, registering them on the "pai", "comment", "report" and "qa" hosts of the shared State.
 * The constructor copies the shots, tips and questions tables from the "shots" seed, while
 * channels, tip classes and the Q&A config are read from that seed on each request. An upload
 * token from /api/upload/token must come before the slices. The slices append to that upload's
 * buffer until its declared size is reached, and then the bytes are stored under /upload/files/.
 * New posts, tips and questions are inserted at index 0, so those tables run newest first. Shots,
 * tips, questions and channels go out as deep copies with computed fields added: like sets keyed
 * "shot:" or "tip:", comment counts and "shot_channel:" follow keys.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Readily-shoot, tips and Q&A: the slice upload that their publishing uses (cdnHost "pai"),
 * shots (channels, feed, detail, like, post, delete, my shots, channel follows), news tips
 * (proxyHost "report") and questions (proxyAddress "qa"; answers are comments on commentHost).
 */
public class ShotHandler extends BaseHandler {

    /** Bytes per slice that the app is told to send. */
    static final long SLICE_SIZE = 512 * 1024;

    public ShotHandler(State state) {
        super(state);
        // shots, tips and questions start from the seed in data/shots.json
        try {
            for (String table : new String[]{"shots", "tips", "questions"}) {
                for (JsonElement e : shotsSeed().getAsJsonArray(table)) state.table(table).add(e.getAsJsonObject().deepCopy());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Routes r) {
        // SingleResult<UploadTokenBean> {token, uped_size, slice_size}: an unfinished upload of the
        // same file (md5) by the same user resumes where it stopped
        r.signed("pai", "/api/upload/token", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            String token = null;
            for (java.util.Map.Entry<String, State.Upload> e : state.uploads.entrySet()) {
                State.Upload up = e.getValue();
                if (up.owner.equals(u.id) && up.md5.equals(req.param("md5")) && up.bytes.size() < up.size) token = e.getKey();
            }
            if (token == null) {
                State.Upload up = new State.Upload();
                up.owner = u.id;
                up.md5 = req.param("md5");
                up.name = req.param("name");
                up.size = Long.parseLong(req.param("size").isEmpty() ? "0" : req.param("size"));
                token = state.newToken();
                state.uploads.put(token, up);
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("uped_size", state.uploads.get(token).bytes.size());
            o.addProperty("slice_size", SLICE_SIZE);
            return Reply.ok(o);
        });
        // SingleResult<UploadBackBean> {up_state, uped_size, filepath, file_url}: the body is one
        // slice; once all bytes are in, the file is stored and served under /upload/files/
        r.open("pai", "/api/upload/slice", req -> {
            State.Upload up = state.uploads.get(req.param("token"));
            if (up == null) return Reply.fail(40401, "上传令牌无效");
            up.bytes.write(req.body);
            JsonObject o = new JsonObject();
            o.addProperty("uped_size", up.bytes.size());
            if (up.bytes.size() >= up.size) {
                String path = "/upload/files/" + up.md5 + "_" + up.name;
                state.files.put(path, up.bytes.toByteArray());
                o.addProperty("up_state", "1");
                o.addProperty("filepath", path);
                o.addProperty("file_url", "{base}" + path);
            } else {
                o.addProperty("up_state", "0");
            }
            return Reply.ok(o);
        });
        registerShots(r);
        registerTips(r);
        registerQa(r);
    }

    // ------------------------------------------------------------------------------------------
    // Readily-shoot (cdnHost "pai"): channels, feed, detail, like, post, delete, my shots, follows
    // ------------------------------------------------------------------------------------------

    private void registerShots(Routes r) {
        // SingleResult<CommonConfig>: the form's limits and the default channel
        r.open("pai", "/api/common/config", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("article_content_minlen", 1);
            o.addProperty("article_content_maxlen", 500);
            o.addProperty("article_title_minlen", 0);
            o.addProperty("article_title_maxlen", 50);
            o.addProperty("article_img_num", 9);
            o.addProperty("article_img_filesize", 10 * 1024);
            o.addProperty("article_video_num", 1);
            o.addProperty("article_video_filesize", 100 * 1024);
            o.addProperty("article_video_time", 60);
            o.addProperty("upload_default_channel_id", "11");
            o.addProperty("upload_img_ext", "jpg,jpeg,png,gif");
            o.addProperty("upload_video_ext", "mp4,3gp,mov");
            o.addProperty("sys_time", System.currentTimeMillis() / 1000);
            o.addProperty("artielc_author_num", 5);
            o.addProperty("banner", "");
            o.addProperty("rmt_banner_catid", "");
            o.addProperty("ad_catid", "");
            return Reply.ok(o);
        });
        // ListResult<ReadilyShootTypeBean>: the channel groups with their channels as children
        r.open("pai", "/api/channel/categoryList", req -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : shotsSeed().getAsJsonArray("shot_channels")) groups.add(channelOut(g.getAsJsonObject(), req));
            return Reply.list(groups, 1, groups.size(), groups.size());
        });
        // SingleResult<ArticleListData>: a channel's sub-channels (the category grid)
        r.open("pai", "/api/channel/actlists", req -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject ch = channel(req.param("channel_id"));
            if (ch != null && ch.has("children")) {
                for (JsonElement c : ch.getAsJsonArray("children")) out.add(channelOut(c.getAsJsonObject(), req));
            }
            return Reply.ok(Reply.paged(out, req.page(), req.pageSize(15)));
        });
        // SingleResult<ArticleEntity>: page 1 has the liked shots as "list"; every page has the
        // newest shots as "newArticles" and the channels
        Routes.Handler index = req -> {
            List<JsonObject> newest = visibleShots(null);
            JsonObject o = new JsonObject();
            JsonArray hot = new JsonArray();
            if (req.page() == 1) {
                for (JsonObject s : newest) {
                    if (likers(State.str(s, "article_id")).size() > 0 && hot.size() < 3) hot.add(shotOut(s, req));
                }
            }
            o.add("list", hot);
            o.add("newArticles", shotsOut(Reply.slice(newest, req.page(), req.pageSize(15)), req));
            JsonArray channels = new JsonArray();
            for (JsonElement g : shotsSeed().getAsJsonArray("shot_channels")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) channels.add(channelOut(c.getAsJsonObject(), req));
            }
            o.add("channels", channels);
            o.add("pagebar", Reply.pagebar(req.page(), req.pageSize(15), newest.size()));
            return Reply.ok(o);
        };
        r.open("pai", "/api/article/index", index);
        r.open("pai", "/api/article/indexNew", index);
        // SingleResult<ArticleConEntity>: one channel's shots ("filetype" 2 keeps video shots only)
        Routes.Handler contentList = req -> {
            List<JsonObject> all = visibleShots(req.param("channel_id"));
            if ("2".equals(req.param("filetype"))) {
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject s : all) if (hasVideo(s)) videos.add(s);
                all = videos;
            }
            JsonObject o = new JsonObject();
            o.add("list", shotsOut(Reply.slice(all, req.page(), req.pageSize(15)), req));
            JsonObject ch = channel(req.param("channel_id"));
            if (ch != null) o.add("channel", channelOut(ch, req));
            o.add("pagebar", Reply.pagebar(req.page(), req.pageSize(15), all.size()));
            return Reply.ok(o);
        };
        r.open("pai", "/api/article/contentList", contentList);
        r.open("pai", "/api/article/contentListNew", contentList);
        // SingleResult<AticleBean>
        r.open("pai", "/api/article/get", req -> {
            JsonObject s = shot(req.param("article_id"));
            if (s == null) return Reply.fail(40401, "内容不存在");
            State.User u = req.user();
            String viewer = u == null ? "" : u.id;
            if (!"1".equals(State.str(s, "article_status")) && !State.str(s, "userid").equals(viewer)) {
                return Reply.fail(40401, "内容不存在");
            }
            s.addProperty("view_num", s.get("view_num").getAsInt() + 1);
            return Reply.ok(shotOut(s, req));
        });
        // SingleResult<HashMap<String,AticleBean>>: like state, like count and likers per id
        r.signed("pai", "/api/article/isZan", req -> {
            JsonObject map = new JsonObject();
            for (String id : ids(req, "article_id")) {
                JsonObject s = shot(id);
                if (s != null) map.add(id, shotOut(s, req));
            }
            return Reply.ok(map);
        });
        // SingleResult<String>: like a shot once
        r.signed("pai", "/api/article/zan", req -> {
            JsonObject s = shot(req.param("article_id"));
            if (s == null) return Reply.fail(40401, "内容不存在");
            Set<String> who = likers(State.str(s, "article_id"));
            if (!who.add(req.actor())) return Reply.fail(40002, "您已经点过赞了");
            return Reply.ok(String.valueOf(who.size()));
        });
        // SingleResult<String>: publish a shot with the uploaded files
        r.signed("pai", "/api/article/post", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            String text = req.param("article_content").trim();
            if (text.isEmpty() || "null".equals(text)) return Reply.fail(40001, "请输入内容");
            JsonObject ch = channel(req.param("channel_id"));
            JsonObject s = new JsonObject();
            String id = state.newId();
            s.addProperty("article_id", id);
            s.addProperty("comment_contentid", id);
            s.addProperty("article_content", text);
            s.addProperty("article_title", blankNull(req.param("article_title")));
            s.addProperty("article_addtime", String.valueOf(System.currentTimeMillis() / 1000));
            s.addProperty("userid", u.id);
            s.addProperty("user_id", u.id);
            s.addProperty("username", u.nickname);
            s.addProperty("avatar", u.avatar);
            s.addProperty("channel_id", ch == null ? "11" : State.str(ch, "channel_id"));
            s.addProperty("channel_name", ch == null ? "随手拍" : State.str(ch, "name"));
            s.addProperty("position", blankNull(req.param("position")));
            s.addProperty("latitude", blankNull(req.param("latitude")));
            s.addProperty("longitude", blankNull(req.param("longitude")));
            s.addProperty("allow_comment", "1");
            s.addProperty("article_status", "1");
            s.addProperty("view_num", 0);
            s.addProperty("redirect", "{base}/pai/share/" + id);
            s.add("files", filesIn(req, true));
            state.table("shots").add(0, s);
            JsonObject reply = Reply.ok(id);
            reply.addProperty("message", "发布成功");
            return reply;
        });
        // SingleResult<Object>: the author deletes a shot
        r.signed("pai", "/api/article/delete", req -> {
            State.User u = req.user();
            JsonObject s = shot(req.param("article_id"));
            if (s == null) return Reply.fail(40401, "内容不存在");
            if (u == null || !u.id.equals(State.str(s, "userid"))) return Reply.fail(403, "只能删除自己发布的内容");
            state.table("shots").remove(s);
            return Reply.ok(new JsonObject());
        });
        // ListResult<AticleBean>: the signed-in user's shots (or "userid"'s, for a profile)
        r.signed("pai", "/api/article/userLists", req -> {
            State.User u = req.user();
            String userId = !req.param("userid").isEmpty() ? req.param("userid") : u == null ? "" : u.id;
            if (userId.isEmpty()) return Reply.fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject s : state.table("shots")) {
                if (userId.equals(State.str(s, "userid"))) mine.add(s);
            }
            return pageOf(mine, req);
        });
        // ListResult<AticleBean>: shots the signed-in user commented on
        r.signed("pai", "/api/article/userCommentedLists", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject s : state.table("shots")) {
                for (JsonObject c : state.comments) {
                    if (u.id.equals(State.str(c, "userid")) && State.str(s, "article_id").equals(State.str(c, "contentid"))) {
                        joined.add(s);
                        break;
                    }
                }
            }
            return pageOf(joined, req);
        });
        // SingleResult<String>: interaction record after commenting (nothing to keep)
        r.signed("pai", "/api/comment/addActionRecord", req -> Reply.ok(""));
        // SingleResult<FollowStatusBean> / SingleResult<String>: channel follows
        r.signed("pai", "/api/channel/followStatus/{id}", req -> Reply.ok(followStatus(req.var("id"), req)));
        r.signed("pai", "/api/channel/follow/{id}", req -> {
            if (req.user() == null) return Reply.fail(401, "请先登录");
            state.set(state.follows, req.actor()).add("shot_channel:" + req.var("id"));
            return Reply.ok(followStatus(req.var("id"), req));
        });
        r.signed("pai", "/api/channel/unfollow/{id}", req -> {
            if (req.user() == null) return Reply.fail(401, "请先登录");
            state.set(state.follows, req.actor()).remove("shot_channel:" + req.var("id"));
            return Reply.ok(followStatus(req.var("id"), req));
        });
        // SingleResult<ListDataResult<ReadilyShootTypeBean>>: the channels the user follows (the
        // app calls the path with a trailing slash)
        r.signed("pai", "/api/channel/Myfollow/*", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String key : state.set(state.follows, req.actor())) {
                if (!key.startsWith("shot_channel:")) continue;
                JsonObject ch = channel(key.substring("shot_channel:".length()));
                if (ch != null) out.add(channelOut(ch, req));
            }
            return Reply.ok(Reply.paged(out, 1, Math.max(1, out.size())));
        });
        // SingleResult<HashMap<String,List<BatchCommentBean>>>: the latest comments of each content
        r.open("comment", "/api/content/getListOfComments", req -> {
            JsonObject map = new JsonObject();
            for (String id : req.param("ids").split(",")) {
                id = id.trim();
                if (id.isEmpty()) continue;
                JsonArray list = new JsonArray();
                for (int i = state.comments.size() - 1; i >= 0 && list.size() < 3; i--) {
                    JsonObject c = state.comments.get(i);
                    if (id.equals(State.str(c, "contentid"))) list.add(c.deepCopy());
                }
                map.add(id, list);
            }
            return Reply.ok(map);
        });
    }

    private JsonObject shotsSeed() throws java.io.IOException {
        return state.seed("shots").getAsJsonObject();
    }

    private JsonObject channel(String id) throws java.io.IOException {
        for (JsonElement g : shotsSeed().getAsJsonArray("shot_channels")) {
            JsonObject go = g.getAsJsonObject();
            if (id.equals(State.str(go, "channel_id"))) return go;
            for (JsonElement c : go.getAsJsonArray("children")) {
                if (id.equals(State.str(c.getAsJsonObject(), "channel_id"))) return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject channelOut(JsonObject ch, Req req) {
        JsonObject o = ch.deepCopy();
        String id = State.str(ch, "channel_id");
        // a channel counts its shots ("N篇帖子"), a group its channels ("N个主题")
        int count = 0;
        for (JsonObject s : state.table("shots")) if (id.equals(State.str(s, "channel_id"))) count++;
        if ("categoryList".equals(State.str(ch, "switchType"))) count = ch.has("children") ? ch.getAsJsonArray("children").size() : 0;
        o.addProperty("quantity", count);
        o.addProperty("is_follow", state.set(state.follows, req.actor()).contains("shot_channel:" + id) ? "1" : "0");
        o.addProperty("follow_count", String.valueOf(followers(id)));
        return o;
    }

    private int followers(String channelId) {
        int n = 0;
        for (Set<String> f : state.follows.values()) if (f.contains("shot_channel:" + channelId)) n++;
        return n;
    }

    private JsonObject followStatus(String channelId, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("is_follow", state.set(state.follows, req.actor()).contains("shot_channel:" + channelId) ? "1" : "0");
        o.addProperty("follow_count", String.valueOf(followers(channelId)));
        o.addProperty("view_num", "0");
        return o;
    }

    private JsonObject shot(String id) {
        for (JsonObject s : state.table("shots")) {
            if (id.equals(State.str(s, "article_id"))) return s;
        }
        return null;
    }

    /** Published shots, newest first, optionally of one channel (or of a group's channels). */
    private List<JsonObject> visibleShots(String channelId) throws java.io.IOException {
        List<JsonObject> out = new ArrayList<>();
        JsonObject ch = channelId == null ? null : channel(channelId);
        Set<String> ids = new java.util.HashSet<>();
        if (ch != null) {
            ids.add(channelId);
            if (ch.has("children")) for (JsonElement c : ch.getAsJsonArray("children")) ids.add(State.str(c.getAsJsonObject(), "channel_id"));
        }
        for (JsonObject s : state.table("shots")) {
            if (!"1".equals(State.str(s, "article_status"))) continue;
            if (channelId != null && !channelId.isEmpty() && !ids.contains(State.str(s, "channel_id"))) continue;
            out.add(s);
        }
        return out;
    }

    private Set<String> likers(String shotId) {
        return state.set(state.likes, "shot:" + shotId);
    }

    private static boolean hasVideo(JsonObject s) {
        for (JsonElement f : s.getAsJsonArray("files")) {
            if (isVideoPath(State.str(f.getAsJsonObject(), "filepath"))) return true;
        }
        return false;
    }

    static boolean isVideoPath(String path) {
        String p = path.toLowerCase(java.util.Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".m4v");
    }

    /** The files of a post: each kept with its path, type (1 picture, 2 video) and full url. */
    private JsonArray filesIn(Req req, boolean withType) {
        JsonArray out = new JsonArray();
        if (req.json == null || !req.json.has("files") || !req.json.get("files").isJsonArray()) return out;
        for (JsonElement e : req.json.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            String path = State.str(f, "filepath");
            if (path.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("filepath", path);
            String url = path.startsWith("http") ? path : "{base}" + path;
            boolean video = isVideoPath(path);
            o.addProperty("filetype", video ? 2 : 1);
            o.addProperty("fileurl", url);
            o.addProperty("imgurl", video ? "" : url);
            o.addProperty("filesize", State.str(f, "filesize"));
            o.addProperty("width", State.str(f, "width"));
            o.addProperty("height", State.str(f, "height"));
            o.addProperty("description", State.str(f, "description"));
            out.add(o);
        }
        return out;
    }

    /** AticleBean: the stored shot with counters, likers and the viewer's like computed. */
    private JsonObject shotOut(JsonObject s, Req req) {
        JsonObject o = s.deepCopy();
        String id = State.str(s, "article_id");
        Set<String> who = likers(id);
        o.addProperty("zan_num", who.size());
        o.addProperty("like", who.contains(req.actor()));
        JsonArray zan = new JsonArray();
        for (String uid : who) {
            State.User u = state.users.get(uid);
            JsonObject z = new JsonObject();
            z.addProperty("userid", uid);
            z.addProperty("avatar", u == null ? "" : u.avatar);
            zan.add(z);
        }
        o.add("zan_list", zan);
        int count = state.commentCount(id);
        o.addProperty("comment_count", count);
        o.addProperty("reply_num", count);
        JsonArray imgs = new JsonArray();
        for (JsonElement f : s.getAsJsonArray("files")) {
            JsonObject fo = f.getAsJsonObject();
            if ("2".equals(State.str(fo, "filetype"))) o.add("videoItem", fo.deepCopy());
            else imgs.add(fo.deepCopy());
        }
        o.add("imgFileList", imgs);
        o.addProperty("article_img_num", imgs.size());
        o.addProperty("article_video_num", o.has("videoItem") ? 1 : 0);
        int inChannel = 0;
        for (JsonObject other : state.table("shots")) {
            if (State.str(s, "channel_id").equals(State.str(other, "channel_id"))) inChannel++;
        }
        o.addProperty("channel_quantity", String.valueOf(inChannel));
        return o;
    }

    private JsonArray shotsOut(List<JsonObject> shots, Req req) {
        JsonArray a = new JsonArray();
        for (JsonObject s : shots) a.add(shotOut(s, req));
        return a;
    }

    private JsonObject pageOf(List<JsonObject> all, Req req) {
        int size = req.pageSize(15);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Reply.slice(all, req.page(), size)) out.add(shotOut(s, req));
        return Reply.list(out, req.page(), size, all.size());
    }

    private static List<String> ids(Req req, String name) {
        List<String> out = new ArrayList<>();
        if (req.json != null && req.json.has(name) && req.json.get(name).isJsonArray()) {
            for (JsonElement e : req.json.getAsJsonArray(name)) out.add(e.getAsString());
        } else {
            for (String id : req.param(name).split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    private static String blankNull(String v) {
        return "null".equals(v) ? "" : v;
    }

    // ------------------------------------------------------------------------------------------
    // News tips (proxyHost "report")
    // ------------------------------------------------------------------------------------------

    private void registerTips(Routes r) {
        // SingleResult<TipsterCount>
        r.open("report", "/api/breaking/getCount", req -> {
            JsonObject o = new JsonObject();
            long dayStart = System.currentTimeMillis() / 1000 - 86400;
            int today = 0;
            for (JsonObject t : state.table("tips")) if (Long.parseLong(State.str(t, "add_time")) > dayStart) today++;
            o.addProperty("count", String.valueOf(state.table("tips").size()));
            o.addProperty("today", String.valueOf(today));
            return Reply.ok(o);
        });
        // SingleResult<ClassifyBean>: the tip classes
        r.signed("report", "/api/breaking/reportClassify", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", "0");
            o.addProperty("name", "爆料");
            o.addProperty("count", String.valueOf(state.table("tips").size()));
            o.add("classify", shotsSeed().getAsJsonArray("tip_classify").deepCopy());
            return Reply.ok(o);
        });
        // SingleResult<TipsterListData>: tips of a class ("catid" empty or 0: all)
        r.open("report", "/api/breaking/lists", req -> {
            String catid = req.param("catid");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : state.table("tips")) {
                if (catid.isEmpty() || "0".equals(catid) || catid.equals(State.str(t, "event_type"))) all.add(t);
            }
            return Reply.ok(tipPage(all, req, catid));
        });
        // SingleResult<TipsterListData>: the signed-in user's (or "userid"'s) tips
        r.open("report", "/api/breaking/myReport", req -> {
            State.User u = req.user();
            String userId = u != null ? u.id : req.param("userid");
            if (userId.isEmpty()) return Reply.fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : state.table("tips")) if (userId.equals(State.str(t, "userid"))) mine.add(t);
            return Reply.ok(tipPage(mine, req, ""));
        });
        // SingleResult<TipsterListData>: submit a tip with the uploaded files
        r.signed("report", "/api/breaking/report", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            if (req.param("title").trim().isEmpty()) return Reply.fail(40001, "请输入标题");
            if (req.param("event_describe").trim().isEmpty()) return Reply.fail(40001, "请输入爆料内容");
            JsonObject t = new JsonObject();
            String id = state.newId();
            t.addProperty("id", id);
            t.addProperty("userid", u.id);
            t.addProperty("title", req.param("title").trim());
            t.addProperty("event_type", req.param("event_type"));
            t.addProperty("event_describe", req.param("event_describe").trim());
            t.addProperty("address", req.param("address"));
            t.addProperty("people_name", req.param("peopleName"));
            t.addProperty("phone", req.param("mobile"));
            t.addProperty("is_call_back", req.param("is_call_back"));
            t.addProperty("is_contact_back", req.param("is_contact_back"));
            t.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            t.addProperty("report_time", String.valueOf(System.currentTimeMillis() / 1000));
            t.addProperty("event_status", "1");
            t.addProperty("event_status_name", "已受理");
            t.addProperty("check_status", "1");
            t.addProperty("allow_comment", "1");
            t.addProperty("review_num", "0");
            t.addProperty("url", "{base}/report/share/" + id);
            JsonArray files = new JsonArray();
            for (JsonElement f : filesIn(req, false)) {
                JsonObject fo = new JsonObject();
                String path = State.str(f.getAsJsonObject(), "fileurl");
                fo.addProperty("filePath", path);
                fo.addProperty("fileType", isVideoPath(path) ? 1 : 2);
                files.add(fo);
            }
            t.add("fileList", files);
            state.table("tips").add(0, t);
            JsonObject data = tipPage(java.util.Collections.singletonList(t), req, "");
            JsonObject reply = Reply.ok(data);
            reply.addProperty("message", "爆料成功");
            return reply;
        });
        // SingleResult<TipsterDetail>
        r.signed("report", "/api/breaking/reportDetail", req -> {
            JsonObject t = tip(req.param("id"));
            if (t == null) return Reply.fail(40401, "爆料不存在");
            return Reply.ok(tipOut(t, req));
        });
        // ObjResult: count a view
        r.signed("report", "/api/breaking/view", req -> {
            JsonObject t = tip(req.param("id"));
            if (t == null) return Reply.fail(40401, "爆料不存在");
            t.addProperty("review_num", String.valueOf(Integer.parseInt(State.str(t, "review_num")) + 1));
            return Reply.ok(new JsonObject());
        });
        // ObjResult: support (like) a tip once
        r.signed("report", "/api/breaking/zan", req -> {
            JsonObject t = tip(req.param("id"));
            if (t == null) return Reply.fail(40401, "爆料不存在");
            if (!state.set(state.likes, "tip:" + req.param("id")).add(req.actor())) return Reply.fail(40002, "您已经支持过了");
            return Reply.ok(new JsonObject());
        });
        // SingleResult<ContentListResult>: news related to a tip (none are linked here)
        r.open("report", "/api/breaking/getNewsReportRelation", req -> Reply.ok(Reply.paged(new ArrayList<>(), req.page(), 10)));
    }

    private JsonObject tip(String id) {
        for (JsonObject t : state.table("tips")) if (id.equals(State.str(t, "id"))) return t;
        return null;
    }

    private JsonObject tipOut(JsonObject t, Req req) {
        JsonObject o = t.deepCopy();
        Set<String> who = state.set(state.likes, "tip:" + State.str(t, "id"));
        o.addProperty("zan_num", String.valueOf(who.size()));
        o.addProperty("is_zan", who.contains(req.actor()) ? 1 : 0);
        JsonArray zan = new JsonArray();
        for (String uid : who) {
            State.User u = state.users.get(uid);
            JsonObject z = new JsonObject();
            z.addProperty("userid", uid);
            z.addProperty("avatar", u == null ? "" : u.avatar);
            zan.add(z);
        }
        o.add("zan_list", zan);
        JsonArray process = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("id", 1);
        p.addProperty("text", "已受理");
        String when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new java.util.Date(Long.parseLong(State.str(t, "report_time")) * 1000));
        p.addProperty("date", when);
        p.addProperty("createDate", when);
        process.add(p);
        o.add("process", process);
        // the detail screen's timeline: the tip's current step, done
        JsonObject step = new JsonObject();
        step.addProperty("event_name", State.str(t, "event_status_name"));
        step.addProperty("event_status", State.str(t, "event_status"));
        step.addProperty("event_date", State.str(t, "report_time"));
        step.addProperty("event_desc", State.str(t, "event_status_name") + "：" + when);
        step.addProperty("event_done", "1");
        JsonArray steps = new JsonArray();
        steps.add(step);
        o.add("event_process", steps);
        o.add("replyList", new JsonArray());
        return o;
    }

    private JsonObject tipPage(List<JsonObject> all, Req req, String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Reply.slice(all, req.page(), req.pageSize(10))) out.add(tipOut(t, req));
        JsonObject data = Reply.paged(out, 1, Math.max(1, out.size()));
        data.add("pagebar", Reply.pagebar(req.page(), req.pageSize(10), all.size()));
        data.addProperty("id", catid);
        return data;
    }

    // ------------------------------------------------------------------------------------------
    // Questions and answers (proxyAddress "qa"); answers are comments on the question (commentHost)
    // ------------------------------------------------------------------------------------------

    private void registerQa(Routes r) {
        // SingleResult<QaConfigBean>
        r.open("qa", "/api/qa/config", req -> Reply.ok(shotsSeed().getAsJsonObject("qa_config").deepCopy()));
        // SingleResult<QaCountBean>
        r.signed("qa", "/api/qa/getCount", req -> {
            int asked = 0, answered = 0;
            for (JsonObject q : state.table("questions")) {
                // the questions the list shows, not the closed ones it leaves out
                if (!listed(q)) continue;
                asked++;
                if (state.commentCount(State.str(q, "id")) > 0) answered++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("q_count", String.valueOf(asked));
            o.addProperty("a_count", String.valueOf(answered));
            return Reply.ok(o);
        });
        // ListResult<QaCategoryBean>
        r.signed("qa", "/api/qa/getClassify", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement c : shotsSeed().getAsJsonArray("qa_classify")) out.add(c.getAsJsonObject().deepCopy());
            return Reply.list(out, 1, out.size(), out.size());
        });
        // SingleResult<QaDetailListData>: page n (from 1) of the open questions of all classes,
        // newest first; the app pages on by pagebar nowpage + 1 until nowpage reaches pages
        r.open("qa", "/api/qa/lists/{page}", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : state.table("questions")) {
                if (listed(q)) all.add(q);
            }
            return Reply.ok(qaPage(all, req));
        });
        // SingleResult<QaUserListData>: users ranked by the answers they gave in the class asked for
        // (qa_cid; all classes when empty), most first
        r.signed("qa", "/api/qa/getResRate", req -> {
            java.util.Map<String, Integer> answers = new java.util.LinkedHashMap<>();
            String cid = req.param("qa_cid");
            for (JsonObject c : state.comments) {
                JsonObject q = qa(State.str(c, "contentid"));
                if (q != null && (cid.isEmpty() || cid.equals(State.str(q, "catid")))) answers.merge(State.str(c, "userid"), 1, Integer::sum);
            }
            List<java.util.Map.Entry<String, Integer>> ranked = new ArrayList<>(answers.entrySet());
            ranked.sort((x, y) -> y.getValue() - x.getValue());
            List<JsonObject> users = new ArrayList<>();
            for (java.util.Map.Entry<String, Integer> e : ranked) {
                State.User u = state.users.get(e.getKey());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", u.id);
                o.addProperty("username", u.nickname);
                o.addProperty("avatar", u.avatar);
                o.addProperty("res_rate", e.getValue() + "次回答");
                o.addProperty("is_follow", "0");
                users.add(o);
            }
            JsonObject data = Reply.paged(users, req.page(), req.pageSize(20));
            data.addProperty("id", req.param("qa_cid"));
            return Reply.ok(data);
        });
        // SingleResult<QaDetailBean>: ask a question (optionally of one user) with uploaded files
        r.signed("qa", "/api/qa/add", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            String title = req.param("title").trim();
            if (title.isEmpty()) return Reply.fail(40001, "请输入您的问题");
            if (!req.param("to_userid").isEmpty() && req.param("to_userid").equals(u.id)) return Reply.fail(40003, "不能向自己提问");
            JsonObject q = new JsonObject();
            String id = state.newId();
            q.addProperty("id", id);
            q.addProperty("title", title);
            q.addProperty("catid", req.param("qa_cid"));
            q.addProperty("q_userid", u.id);
            q.addProperty("q_username", u.nickname);
            q.addProperty("q_useravatar", u.avatar);
            q.addProperty("to_userid", req.param("to_userid"));
            State.User to = state.users.get(req.param("to_userid"));
            q.addProperty("to_username", to == null ? "" : to.nickname);
            q.addProperty("q_time", System.currentTimeMillis() / 1000);
            q.addProperty("q_status", "1");
            q.addProperty("is_anonymous", "1".equals(req.param("is_anonymous")) ? "1" : "0");
            q.addProperty("allow_comment", "1");
            q.addProperty("view_num", "0");
            q.addProperty("url", "{base}/qa/share/" + id);
            JsonArray files = new JsonArray();
            for (JsonElement f : filesIn(req, true)) {
                JsonObject fo = f.getAsJsonObject();
                fo.addProperty("q_id", id);
                fo.addProperty("filetype", State.str(fo, "filetype"));
                files.add(fo);
            }
            q.add("files", files);
            state.table("questions").add(0, q);
            JsonObject reply = Reply.ok(qaOut(q));
            reply.addProperty("message", "提问成功");
            return reply;
        });
        // SingleResult<QaDetailBean> (GET) / SingleResult<String> (DELETE, the asker only)
        r.open("qa", "/api/qa/q/{id}", req -> {
            JsonObject q = qa(req.var("id"));
            if (q == null) return Reply.fail(40401, "问题不存在");
            if ("DELETE".equals(req.method)) {
                State.User u = req.user();
                if (req.query.get("_sign") == null) return Reply.fail(403, "signature missing");
                if (u == null || !u.id.equals(State.str(q, "q_userid"))) return Reply.fail(403, "只能删除自己的提问");
                state.table("questions").remove(q);
                return Reply.ok("删除成功");
            }
            q.addProperty("view_num", String.valueOf(Integer.parseInt(State.str(q, "view_num")) + 1));
            return Reply.ok(qaOut(q));
        });
        // SingleResult<QaDetailBean>: the asker shows or hides their name
        r.signed("qa", "/api/qa/anonymize/{id}", req -> {
            JsonObject q = qa(req.var("id"));
            if (q == null) return Reply.fail(40401, "问题不存在");
            State.User u = req.user();
            if (u == null || !u.id.equals(State.str(q, "q_userid"))) return Reply.fail(403, "只能修改自己的提问");
            q.addProperty("is_anonymous", "1".equals(req.param("is_anonymous")) ? "1" : "0");
            return Reply.ok(qaOut(q));
        });
        // SingleResult<QaDetailListData>: questions the user asked / questions addressed to the user
        r.signed("qa", "/api/qa/my/{page}", req -> {
            String userId = qaUser(req);
            if (userId.isEmpty()) return Reply.fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject q : state.table("questions")) if (userId.equals(State.str(q, "q_userid"))) mine.add(q);
            return Reply.ok(qaPage(mine, req));
        });
        r.signed("qa", "/api/qa/callmy/{page}", req -> {
            String userId = qaUser(req);
            if (userId.isEmpty()) return Reply.fail(401, "请先登录");
            List<JsonObject> tome = new ArrayList<>();
            for (JsonObject q : state.table("questions")) if (userId.equals(State.str(q, "to_userid"))) tome.add(q);
            return Reply.ok(qaPage(tome, req));
        });
    }

    private String qaUser(Req req) {
        State.User u = req.user();
        if (u != null) return u.id;
        return state.users.containsKey(req.param("userid")) ? req.param("userid") : "";
    }

    private JsonObject qa(String id) {
        for (JsonObject q : state.table("questions")) if (id.equals(State.str(q, "id"))) return q;
        return null;
    }

    /** A question the Q&A list shows and counts: open (1) or answered (2), not closed. */
    private static boolean listed(JsonObject q) {
        return "1".equals(State.str(q, "q_status")) || "2".equals(State.str(q, "q_status"));
    }

    /** QaDetailBean: answers counted from the comments on it; the jump opens the question. */
    private JsonObject qaOut(JsonObject q) {
        JsonObject o = q.deepCopy();
        String id = State.str(q, "id");
        int answers = state.commentCount(id);
        o.addProperty("a_num", String.valueOf(answers));
        if (answers > 0 && "1".equals(State.str(q, "q_status"))) o.addProperty("q_status", "2");
        if ("1".equals(State.str(q, "is_anonymous"))) {
            o.addProperty("q_username", "匿名用户");
            o.addProperty("q_useravatar", "");
        }
        JsonObject jump = new JsonObject();
        jump.addProperty("switch_type", "qa_detail");
        jump.addProperty("switch_value", id);
        o.add("jump", jump);
        return o;
    }

    private JsonObject qaPage(List<JsonObject> all, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Reply.slice(all, req.page(), req.pageSize(10))) out.add(qaOut(q));
        JsonObject data = Reply.paged(out, 1, Math.max(1, out.size()));
        data.add("pagebar", Reply.pagebar(req.page(), req.pageSize(10), all.size()));
        data.addProperty("id", "");
        return data;
    }
}
