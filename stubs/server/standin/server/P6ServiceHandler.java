package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * P6 services and comments: comments (post, list, count, like, my comments) on commentHost.
 */
public class P6ServiceHandler extends PartHandler {

    static final int PAGE_SIZE = 20;

    public P6ServiceHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // SingleResult<VideoCommentListStruct> {pagebar, lists}: a content's comments, newest first
        r.signed("comment", "/api/comment/lists", req -> Reply.ok(page(commentsOf(req, null), req)));
        // the same, only comments older than "id"
        r.signed("comment", "/api/comment/beforeById", req -> Reply.ok(page(commentsOf(req, req.param("id")), req)));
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
    private List<JsonObject> commentsOf(Req req, String beforeId) {
        String contentId = req.param("contentid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.comments) {
            if (beforeId != null && State.str(c, "id").equals(beforeId)) break;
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
}
