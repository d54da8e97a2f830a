package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Start-up checks beside the config: the app update record (Hosts.appUpdateUrl), the launch ad
 * of an ad space (baseHost adsPath/{space}), the verified users list (apiHost
 * allVerifiedUsersPath), the home header's weather and driving limit (configHost
 * thirdPartTqXhPath) and the home
 * page's local channel (configHost /api/geo/coder, /api/Config/getAreaInfo), the area accounts'
 * contents and their search (baseHost indexRelationListPath, searchInitPath), the follow status of
 * listed users (apiHost userListsPath).
 */
public class StartHandler extends BaseHandler {

    public StartHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // AppUpdateInfor: the config's update record (no newer version in the seed)
        r.open("config", "/app/update", req -> Reply.ok(state.config.getAsJsonObject("updateInfo")));
        // AdBean: the launch-ad space of the config (ad.spaceid_1080) has one image ad, others none
        r.open("mob", "/ads/{space}", req -> {
            JsonObject ad = new JsonObject();
            ad.addProperty("advertisingSpaceNumber", req.var("space"));
            JsonArray items = new JsonArray();
            if (req.var("space").equals(State.str(state.config.getAsJsonObject("ad"), "spaceid_1080"))) {
                JsonObject item = new JsonObject();
                item.addProperty("amanagementName", "启动广告");
                item.addProperty("imageUrl", state.baseUrl + "/upload/files/icon.png");
                JsonObject time = new JsonObject();
                time.addProperty("startTime", 0);
                time.addProperty("endTime", 2000000000);
                JsonArray times = new JsonArray();
                times.add(time);
                item.add("adMTime", times);
                JsonObject jump = new JsonObject();
                jump.addProperty("switch_type", "new");
                jump.addProperty("switch_value", "10;;1001");
                item.add("jump", jump);
                items.add(item);
            }
            ad.add("adMList", items);
            return Reply.ok(ad);
        });
        // String: the verified users, saved by the app as its verify info
        r.open("user", "/api/user/verified", req -> Reply.ok("[]"));
        // TempAndLimit {tianqi, xianhao}
        r.signed("config", "/api/third/tqxh", req -> {
            JsonObject weather = new JsonObject();
            weather.addProperty("weather", "晴");
            weather.addProperty("temp", "26");
            weather.addProperty("tempn", "18");
            weather.addProperty("tempc", "22℃");
            weather.addProperty("aqi_level", "良");
            JsonObject limit = new JsonObject();
            limit.addProperty("type", "0");
            limit.addProperty("description", "不限行");
            JsonObject o = new JsonObject();
            o.add("tianqi", weather);
            o.add("xianhao", limit);
            return Reply.ok(o);
        });
        // GovAreaBean: the town of a position (reverse geocoding); the seed town is 510131
        r.signed("config", "/api/geo/coder", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", "510100");
            o.addProperty("name", "浦江");
            o.addProperty("town_code", "510131");
            o.addProperty("out_chengdu", 0);
            return Reply.ok(o);
        });
        // ListResult<AreaInfoBean>: the local channel of a town, a column of local news
        r.signed("config", "/api/Config/getAreaInfo", req -> {
            JsonObject typeData = new JsonObject();
            typeData.addProperty("catid", "11");
            JsonObject jump = new JsonObject();
            jump.addProperty("switch_type", "cat_small");
            jump.addProperty("switch_value", "11");
            JsonObject area = new JsonObject();
            area.addProperty("menu_id", "90");
            area.addProperty("name", "本地");
            area.addProperty("sort", "2");
            area.add("type_data", typeData);
            area.add("jump", jump);
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            list.add(area);
            return Reply.list(list, 1, 1, 1);
        });
        // ConListData: the contents of an area's public accounts, the area by its code (area_code)
        // (PublicAccountListView, XHomeViewNew)
        r.signed("mob", "/api/index/relationList", req -> {
            String area = req.param("area_code");
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonObject a : state.articles) {
                if (!area.isEmpty() && area.equals(State.str(a, "area_code"))) all.add(state.decorate(a, req.actor()));
            }
            return Reply.ok(Reply.paged(all, req.intParam("page", 1), req.intParam("pagesize", 10)));
        });
        // ConListData: contents whose title holds the keyword q (searchInitPath)
        r.signed("mob", "/api/search/init", req -> {
            java.util.List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonObject a : state.articles) {
                if (State.str(a, "title").contains(req.param("q"))) hits.add(state.decorate(a, req.actor()));
            }
            return Reply.ok(Reply.paged(hits, req.intParam("page", 1), req.intParam("pagesize", 10)));
        });
        // SingleResult<HashMap<userid, UserFollowStatus>>: the users in "userids" and whether the
        // caller follows them (follow_status "1"; "2" when they follow back), the shot list's authors
        r.signed("user", "/api/user/lists", req -> {
            State.User me = req.user();
            JsonObject out = new JsonObject();
            if (req.json != null && req.json.has("userids")) {
                for (com.google.gson.JsonElement e : req.json.getAsJsonArray("userids")) {
                    State.User u = state.users.get(e.getAsString());
                    if (u == null) continue;
                    boolean follows = me != null && state.set(state.follows, me.id).contains("user:" + u.id);
                    boolean back = me != null && state.set(state.follows, u.id).contains("user:" + me.id);
                    JsonObject o = new JsonObject();
                    o.addProperty("userid", u.id);
                    o.addProperty("username", u.nickname != null ? u.nickname : u.username);
                    o.addProperty("avatar", u.avatar);
                    o.addProperty("follow_status", follows ? (back ? "2" : "1") : "0");
                    out.add(u.id, o);
                }
            }
            return Reply.ok(out);
        });
        // the unread message count (MsgCountBean) is UserHandler's, computed from the notices
    }
}
