package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Services and comments: comments (post, list, count, like, my comments) on commentHost;
 * government affairs (categories, documents, leaders, case tracking, notices) on govHost; the
 * weekly points ranking and new-user welfare (apiHost, funHost); events and their sign-up;
 * official accounts (detail, services, follow, my follows, statistics) on mpHost; a user's fans
 * and followings; and the web pages these screens open (stored files under /upload/files/p6/).
 */
public class ServiceHandler extends BaseHandler {

    static final int PAGE_SIZE = 20;

    public ServiceHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        registerGov(r);
        registerActions(r);
        registerOfficials(r);
        registerFans(r);
        registerUploadsAndFavourites(r);
        // SingleResult<VideoCommentListStruct> {pagebar, lists}: a content's comments, newest first
        r.signed("comment", "/api/comment/lists", req -> Reply.ok(page(commentsOf(req, req.param("contentid"), null), req)));
        // the same, only comments older than "id"; here the content is named module_catid-contentid
        r.signed("comment", "/api/comment/beforeById", req -> {
            String named = req.param("contentid");
            return Reply.ok(page(commentsOf(req, named.substring(named.lastIndexOf('-') + 1), req.param("id")), req));
        });
        // featured comments: none are featured here
        r.signed("comment", "/api/comment/essenceLists", req -> Reply.ok(page(new ArrayList<>(), req)));
        // postComment: type 1 text (JSON), 2 picture (multipart "attach", unsigned), 3 voice
        r.open("comment", "/api/comment/add", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            String type = req.param("type");
            JsonObject c = new JsonObject();
            c.addProperty("id", state.newId());
            c.addProperty("userid", u.id);
            c.addProperty("app_userid", u.id);
            c.addProperty("username", u.nickname);
            c.addProperty("avatar", u.avatar);
            c.addProperty("ip", "127.0.0.1");
            for (String k : new String[]{"module", "catid", "contentid", "reply", "type", "origin", "content", "duration"}) {
                c.addProperty(k, req.param(k));
            }
            if ("2".equals(type) && req.files.containsKey("attach")) {
                String path = "/upload/files/comment_" + c.get("id").getAsString() + ".jpg";
                state.files.put(path, req.files.get("attach"));
                c.addProperty("attach", "{base}" + path);
            } else {
                c.addProperty("attach", req.param("file_path"));
            }
            if ("1".equals(type) && req.param("content").trim().isEmpty()) return Reply.fail(40001, "评论内容不能为空");
            c.addProperty("creat_at", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("status", "1");
            c.addProperty("like_count", 0);
            state.comments.add(c);
            JsonObject reply = Reply.ok(c.get("id").getAsString());
            reply.addProperty("message", "评论成功");
            return reply;
        });
        // SingleResult<ZanStruct>: like ("act" "unlike"/"0" takes it back) a comment
        r.signed("comment", "/api/like/like", req -> {
            Set<String> who = state.set(state.commentLikes, req.param("commentid"));
            String act = req.param("act");
            if ("unlike".equals(act) || "0".equals(act) || "cancel".equals(act)) who.remove(req.actor()); else who.add(req.actor());
            JsonObject o = new JsonObject();
            o.addProperty("like_count", who.size());
            o.addProperty("like_status", who.contains(req.actor()) ? "1" : "0");
            return Reply.ok(o);
        });
        // SingleResult<ListDataResult<MyCommentBean>>: the signed-in user's (or "userid"'s) comments
        r.signed("comment", "/api/message/mycomment", req -> {
            State.User u = req.user();
            String userId = !req.param("userid").isEmpty() ? req.param("userid") : u == null ? "" : u.id;
            if (userId.isEmpty()) return Reply.fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : state.comments) {
                if (!userId.equals(State.str(c, "userid"))) continue;
                JsonObject m = c.deepCopy();
                JsonObject a = state.article(State.str(c, "contentid"));
                if (a != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", State.str(a, "id"));
                    info.addProperty("contentid", State.str(a, "id"));
                    info.addProperty("catid", State.str(a, "catid"));
                    info.addProperty("title", State.str(a, "title"));
                    info.addProperty("img_url", State.str(a, "thumb"));
                    info.addProperty("url", State.str(a, "url"));
                    info.addProperty("allow_comment", "1");
                    info.add("jump", NewsHandler.jump(a));
                    m.add("content_info", info);
                }
                mine.add(0, m);
            }
            return Reply.ok(Reply.paged(mine, req.page(), req.pageSize(PAGE_SIZE)));
        });
        // CommentCountBean, not wrapped: {state, code, data: count, message}
        r.signed("comment", "/api/comment/getcount", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("state", true);
            o.addProperty("code", 0);
            o.addProperty("data", state.commentCount(req.param("contentid")));
            o.addProperty("message", "ok");
            return o;
        });
        // SingleResult<HashMap<String,Integer>>: counts for comma-separated content ids
        r.signed("comment", "/api/content/getNumOfComments", req -> {
            JsonObject counts = new JsonObject();
            for (String id : req.param("ids").split(",")) {
                if (!id.trim().isEmpty()) counts.addProperty(id.trim(), state.commentCount(id.trim()));
            }
            return Reply.ok(counts);
        });
    }

    /** A content's comments (newest first), optionally only those older than a comment id. */
    private List<JsonObject> commentsOf(Req req, String contentId, String beforeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.comments) {
            if (beforeId != null && State.str(c, "id").equals(beforeId)) break;
            // with "reply": the thread under that comment only
            if (!req.param("reply").isEmpty() && !req.param("reply").equals(State.str(c, "reply"))) continue;
            if (contentId.equals(State.str(c, "contentid"))) out.add(0, listEntity(c, req.actor()));
        }
        return out;
    }

    /** VideoCommentListStruct.ListsEntity: the comment with its like state and replied-to comment. */
    private JsonObject listEntity(JsonObject c, String actor) {
        JsonObject o = c.deepCopy();
        Set<String> who = state.set(state.commentLikes, State.str(c, "id"));
        o.addProperty("like_count", who.size());
        o.addProperty("like_status", who.contains(actor) ? "1" : "0");
        JsonArray parent = new JsonArray();
        for (JsonObject p : state.comments) {
            if (!State.str(c, "reply").isEmpty() && State.str(c, "reply").equals(State.str(p, "id"))) parent.add(p.deepCopy());
        }
        o.add("parent", parent);
        return o;
    }

    private static JsonObject page(List<JsonObject> all, Req req) {
        JsonObject data = Reply.paged(all, req.page(), req.pageSize(PAGE_SIZE));
        data.getAsJsonObject("pagebar").remove("hasNextPage");
        return data;
    }

    // ---------------------------------------------------------------- seed and pages

    private JsonObject servicesSeed() {
        try {
            return state.seed("services").getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A web page the in-app browser opens: stored once, served from /upload/files/p6/NAME.html. */
    private String page(String name, String title, String body) {
        // the server drops ".html" from request paths, so the page is stored under the bare name
        String path = "/upload/files/p6/" + name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<meta name=\"description\" content=\"" + title + "\"></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        state.files.put(path, html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return "{base}" + path + ".html";
    }

    // ---------------------------------------------------------------- government affairs (govHost)

    private void registerGov(Routes r) {
        JsonObject seed = servicesSeed();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("gov_contents")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("url", page(State.str(c, "page"), State.str(c, "title"), "<p>" + State.str(c, "description") + "</p>"));
            c.remove("page");
            state.table("gov_contents").add(c);
        }
        // ListResult<GovAffairCategoryBean>: the child categories of a category
        r.open("gov", "/category/{id}", req -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject cats = seed.getAsJsonObject("gov_categories");
            if (cats.has(req.var("id"))) {
                for (com.google.gson.JsonElement e : cats.getAsJsonArray(req.var("id"))) out.add(e.getAsJsonObject().deepCopy());
            }
            return Reply.list(out, 1, Math.max(1, out.size()), out.size());
        });
        // SingleResult<GovAffairContentListDataBean> {lists, pagebar}: the items of a category
        r.open("gov", "/list/{catid}/{page}", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : state.table("gov_contents")) {
                if (req.var("catid").equals(State.str(c, "catid"))) out.add(c.deepCopy());
            }
            return Reply.ok(Reply.paged(out, Req.parse(req.var("page"), 1), PAGE_SIZE));
        });
        // SingleResult<GovAffairStatusBean>: a case by its serial number ("orderCode")
        r.signed("gov", "/banshizhinan/query", req -> {
            String code = req.param("orderCode").trim();
            if (code.isEmpty()) return Reply.fail(40001, "请输入办件编号");
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("gov_cases")) {
                if (code.equalsIgnoreCase(State.str(e.getAsJsonObject(), "orderCode"))) return Reply.ok(e);
            }
            return Reply.fail(40004, "未查询到该办件，请核对编号");
        });
        // SingleResult<GovAffairNoticeBean>: the notice shown on the case-tracking page
        r.open("gov", "/page/10", req -> {
            JsonObject n = seed.getAsJsonObject("gov_notice").deepCopy();
            n.addProperty("url", page("gov_notice", State.str(n, "title"), State.str(n, "content")));
            return Reply.ok(n);
        });
    }

    // ---------------------------------------------------------------- ranking, welfare, events

    private void registerActions(Routes r) {
        JsonObject seed = servicesSeed();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            String form = "<form method=\"post\" action=\"{base}/fun/api/event/signup\"><input type=\"hidden\" name=\"id\" value=\""
                    + State.str(ev, "id") + "\"><input name=\"name\" placeholder=\"姓名\"><input name=\"mobile\" placeholder=\"手机号\">"
                    + "<button type=\"submit\">报名</button></form>";
            page("event_" + State.str(ev, "id"), State.str(ev, "title"), "<p>" + State.str(ev, "description") + "</p>"
                    + ("1".equals(State.str(ev, "act_status")) ? form : "<p>活动已结束</p>"));
            state.articles.add(ev);
        }
        // ListResult<PointRankBean>: everyone by points, highest first
        r.signed("user", "/api/2/credit/rank", req -> {
            List<JsonObject> out = new ArrayList<>();
            List<State.User> users = ranked();
            for (int i = 0; i < users.size(); i++) {
                State.User u = users.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("uid", Req.parse(u.id, 0));
                o.addProperty("userid", Req.parse(u.id, 0));
                o.addProperty("week_total", u.point);
                o.addProperty("week_rank", i + 1);
                o.addProperty("unit", "积分");
                JsonObject user = new JsonObject();
                user.addProperty("userid", u.id);
                user.addProperty("username", u.nickname);
                user.addProperty("nickname", u.nickname);
                user.addProperty("avatar", u.avatar);
                o.add("user", user);
                out.add(o);
            }
            JsonObject reply = Reply.list(out, 1, Math.max(1, out.size()), out.size());
            reply.add("paging", Reply.pagebar(1, Math.max(1, out.size()), out.size()));
            return reply;
        });
        // SingleResult<PointUserRankBean>: the signed-in user's points and place
        r.signed("user", "/api/2/credit/personalRanking", req -> {
            State.User me = req.user();
            if (me == null) return Reply.fail(401, "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("num", me.point);
            o.addProperty("rank", ranked().indexOf(me) + 1);
            o.addProperty("title", "本周积分");
            o.addProperty("title_color", "#333333");
            o.addProperty("num_color", "#E54037");
            o.addProperty("img_url", "{base}/upload/files/rank_card.png");
            o.addProperty("img_width", 300);
            o.addProperty("img_height", 80);
            return Reply.ok(o);
        });
        // SingleResult<WeekWinTimeBean>: the counting period of the ranking
        r.signed("fun", "/award/zhouzhouyingTime", req -> Reply.ok(seed.get("week_win_time")));
        // SingleResult<LastRankPointListData> {lists, pagebar}: last week's winners
        r.signed("fun", "/award/zhouzhouying", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("last_week_awards")) {
                JsonObject award = e.getAsJsonObject().deepCopy();
                // the winner's account (UserInfo: userid, username, avatar)
                State.User winner = state.users.get(State.str(award, "fu_uid"));
                if (winner != null) {
                    JsonObject user = new JsonObject();
                    user.addProperty("userid", winner.id);
                    user.addProperty("username", winner.nickname);
                    user.addProperty("avatar", winner.avatar);
                    award.add("user", user);
                }
                out.add(award);
            }
            return Reply.ok(Reply.paged(out, req.page(), PAGE_SIZE));
        });
        // ListResult<String>: may the signed-in user claim the new-user welfare (21609 claimed)
        r.signed("fun", "/award/newWelfareStatus", req -> {
            State.User me = req.user();
            if (me == null) return Reply.fail(401, "请先登录");
            if (claimed(me)) return Reply.fail(21609, "已领取");
            return Reply.list(new ArrayList<JsonObject>(), 1, 1, 0);
        });
        // SingleResult<String>: claim it once; 100 points
        r.signed("fun", "/award/newWelfare", req -> {
            State.User me = req.user();
            if (me == null) return Reply.fail(401, "请先登录");
            if (claimed(me)) return Reply.fail(21609, "已领取");
            JsonObject claim = new JsonObject();
            claim.addProperty("userid", me.id);
            state.table("welfare_claims").add(claim);
            me.point += 100;
            JsonObject reply = Reply.ok("100");
            reply.addProperty("message", "领取成功，获得100积分");
            return reply;
        });
        // the event page's sign-up form: id, name, mobile (refused when the event is over)
        r.open("fun", "/api/event/signup", req -> {
            JsonObject ev = null;
            for (JsonObject a : state.articles) if (State.str(a, "id").equals(req.param("id")) && a.has("act_status")) ev = a;
            if (ev == null) return Reply.fail(404, "活动不存在");
            if (!"1".equals(State.str(ev, "act_status"))) return Reply.fail(40002, "活动已结束");
            if (req.param("name").trim().isEmpty() || !req.param("mobile").matches("1\\d{10}")) return Reply.fail(40001, "请填写姓名和正确的手机号");
            JsonObject s = new JsonObject();
            s.addProperty("id", req.param("id"));
            s.addProperty("name", req.param("name"));
            s.addProperty("mobile", req.param("mobile"));
            state.table("event_signups").add(s);
            return Reply.ok("报名成功");
        });
        // the sign-ups of an event
        r.open("fun", "/api/event/signups", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : state.table("event_signups")) if (State.str(s, "id").equals(req.param("id"))) out.add(s);
            return Reply.list(out, 1, Math.max(1, out.size()), out.size());
        });
    }

    private boolean claimed(State.User me) {
        for (JsonObject c : state.table("welfare_claims")) if (me.id.equals(State.str(c, "userid"))) return true;
        return false;
    }

    private List<State.User> ranked() {
        List<State.User> users = new ArrayList<>(state.users.values());
        users.sort((a, b) -> Integer.compare(b.point, a.point));
        return users;
    }

    // ---------------------------------------------------------------- official accounts (mpHost)

    private void registerOfficials(Routes r) {
        JsonObject seed = servicesSeed();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("officials")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            page("official_" + State.str(o, "official_id"), State.str(o, "name"), "<p>" + State.str(o, "description") + "</p>");
            state.table("officials").add(o);
        }
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> en : seed.getAsJsonObject("official_services").entrySet()) {
            for (com.google.gson.JsonElement e : en.getValue().getAsJsonArray()) {
                JsonObject svc = e.getAsJsonObject();
                page("service_" + State.str(svc, "id"), State.str(svc, "name"), "<p>" + State.str(svc, "name") + "</p>");
            }
        }
        // ObjResult: unfollow several accounts ("official_ids")
        r.signed("official_account", "/api/officialAccount/batchUnfollow", req -> {
            State.User me = req.user();
            if (me == null) return Reply.fail(401, "请先登录");
            for (String id : ids(req, "official_ids")) state.set(state.follows, me.id).remove("official:" + id);
            return Reply.ok("");
        });
        // SingleResult<OfficialDetailBean>
        r.open("official_account", "/api/officialAccount/{id}", req -> {
            JsonObject o = official(req.var("id"));
            return o == null ? Reply.fail(404, "账号不存在") : Reply.ok(o.deepCopy());
        });
        // ListResult<OfficialServiceBean>: the account's services
        r.open("official_account", "/api/officialAccountApplication/{id}", req -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject svcs = seed.getAsJsonObject("official_services");
            if (svcs.has(req.var("id"))) for (com.google.gson.JsonElement e : svcs.getAsJsonArray(req.var("id"))) out.add(e.getAsJsonObject().deepCopy());
            return Reply.list(out, 1, Math.max(1, out.size()), out.size());
        });
        // SingleResult<OfficialStatusBean> {follows, views, isFollow}
        r.open("official_account", "/api/officialAccount/status/id/{id}", req -> Reply.ok(officialStatus(req, req.var("id"))));
        r.open("official_account", "/api/officialAccount/follow/id/{id}", req -> followOfficial(req, true));
        r.open("official_account", "/api/officialAccount/unfollow/id/{id}", req -> followOfficial(req, false));
        // ObjResult: one more view of the account's home
        r.signed("official_account", "/api/officialAccount/statistics/id/{id}", req -> {
            JsonObject view = new JsonObject();
            view.addProperty("id", req.var("id"));
            state.table("official_views").add(view);
            return Reply.ok("");
        });
        // ListResult<OfficialDetailBean>: the accounts the signed-in user follows
        r.open("official_account", "/api/follow/my/page/{page}", req -> {
            State.User me = req.user();
            if (me == null) return Reply.fail(401, "请先登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : state.table("officials")) {
                if (state.set(state.follows, me.id).contains("official:" + State.str(o, "official_id"))) out.add(o.deepCopy());
            }
            int page = Req.parse(req.var("page"), 1);
            JsonObject reply = Reply.list(Reply.slice(out, page, PAGE_SIZE), page, PAGE_SIZE, out.size());
            reply.add("paging", Reply.pagebar(page, PAGE_SIZE, out.size()));
            return reply;
        });
    }

    private JsonObject official(String id) {
        for (JsonObject o : state.table("officials")) if (id.equals(State.str(o, "official_id"))) return o;
        return null;
    }

    private JsonObject officialStatus(Req req, String id) {
        int follows = 0;
        for (Set<String> f : state.follows.values()) if (f.contains("official:" + id)) follows++;
        int views = 0;
        for (JsonObject v : state.table("official_views")) if (id.equals(State.str(v, "id"))) views++;
        State.User me = req.user();
        JsonObject o = new JsonObject();
        o.addProperty("follows", follows);
        o.addProperty("views", views);
        o.addProperty("isFollow", me != null && state.set(state.follows, me.id).contains("official:" + id));
        o.addProperty("follow", o.get("isFollow").getAsBoolean());
        return o;
    }

    private JsonObject followOfficial(Req req, boolean on) {
        State.User me = req.user();
        if (me == null) return Reply.fail(990, "请先登录");
        if (official(req.var("id")) == null) return Reply.fail(404, "账号不存在");
        Set<String> mine = state.set(state.follows, me.id);
        if (on) mine.add("official:" + req.var("id")); else mine.remove("official:" + req.var("id"));
        JsonObject reply = Reply.ok(officialStatus(req, req.var("id")));
        reply.addProperty("message", on ? "关注成功" : "已取消关注");
        return reply;
    }

    /** A list of ids the app sends as a JSON array or as comma-separated text. */
    private static List<String> ids(Req req, String name) {
        List<String> out = new ArrayList<>();
        if (req.json != null && req.json.has(name) && req.json.get(name).isJsonArray()) {
            for (com.google.gson.JsonElement e : req.json.getAsJsonArray(name)) out.add(e.getAsString());
        } else {
            for (String id : req.param(name).replaceAll("[\\[\\]\" ]", "").split(",")) if (!id.isEmpty()) out.add(id);
        }
        return out;
    }

    // ---------------------------------------------------------------- a user's fans and followings (apiHost)

    private void registerFans(Routes r) {
        // the seed users' follows: "follows" lists whom a user follows, "fans" who follows the user
        try {
            for (com.google.gson.JsonElement e : state.seed("users").getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("follows")) for (com.google.gson.JsonElement f : u.getAsJsonArray("follows")) state.set(state.follows, State.str(u, "userid")).add("user:" + f.getAsString());
                if (u.has("fans")) for (com.google.gson.JsonElement f : u.getAsJsonArray("fans")) state.set(state.follows, f.getAsString()).add("user:" + State.str(u, "userid"));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // SingleResult<ListDataResult<UserFollowStatus>>: who follows the user
        r.signed("user", "/api/user/fans/{userid}/{page}", req -> Reply.ok(Reply.paged(people(req, true), Req.parse(req.var("page"), 1), PAGE_SIZE)));
        // the same for whom the user follows
        r.signed("user", "/api/user/followers/{userid}/{page}", req -> Reply.ok(Reply.paged(people(req, false), Req.parse(req.var("page"), 1), PAGE_SIZE)));
    }

    private List<JsonObject> people(Req req, boolean fans) {
        String id = req.var("userid");
        State.User me = req.user();
        List<JsonObject> out = new ArrayList<>();
        for (State.User u : state.users.values()) {
            boolean match = fans ? state.set(state.follows, u.id).contains("user:" + id)
                    : state.set(state.follows, id).contains("user:" + u.id);
            if (!match) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.id);
            o.addProperty("username", u.nickname);
            o.addProperty("avatar", u.avatar);
            state.addFollowCounts(o, u.id);
            o.addProperty("follow_status", me != null && state.set(state.follows, me.id).contains("user:" + u.id) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    private void registerUploadsAndFavourites(Routes r) {
        // a page that offers a picture upload (/deviceupfile) and an app download (the canDoDownload bridge)
        state.files.put("/upload/files/p6/demo_app.apk", "PK demo app".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        page("web_tools", "网页工具", "<a href=\"/deviceupfile\">上传图片</a>"
                + "<button id=\"btn1\" onclick=\"canDoDownload.download(location.origin+'/upload/files/p6/demo_app.apk','com.demo.app','btn1')\">下载</button>");
        // SingleResult<UploadWebImgBean> {big, thumb}: a picture a web page uploads (Hosts.qUploadUrl, field "userfile")
        r.open("bbs", "/upload/upload_pic", req -> {
            byte[] bytes = req.files.get("userfile");
            if (bytes == null || bytes.length == 0) return Reply.fail(1, "没有收到图片");
            String path = "/upload/files/web_" + state.newId() + ".png";
            state.files.put(path, bytes);
            JsonObject o = new JsonObject();
            o.addProperty("big", "{base}" + path);
            o.addProperty("thumb", "{base}" + path);
            return Reply.ok(o);
        });
        // SingleResult<String>: the favourites page deletes the checked contents ({auth, id "a,b"})
        r.signed("mob", "/api/item/action", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            Map<String, Long> favs = state.favourites.get(u.id);
            if (favs != null) for (String id : req.param("id").split(",")) favs.remove(id.trim());
            return Reply.ok("");
        });
    }
}
