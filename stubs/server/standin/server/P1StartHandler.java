package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * P1 start-up checks beside the config: the app update record (Hosts.appUpdateUrl), the launch ad
 * of an ad space (baseHost adsPath/{space}), the verified users list (apiHost
 * allVerifiedUsersPath), the home header's weather and driving limit (configHost
 * thirdPartTqXhPath) and the unread message count (apiHost /api/2/notice/getnew).
 */
public class P1StartHandler extends PartHandler {

    public P1StartHandler(State state) {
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
            weather.addProperty("aqi_level", "良");
            JsonObject limit = new JsonObject();
            limit.addProperty("type", "0");
            limit.addProperty("description", "不限行");
            JsonObject o = new JsonObject();
            o.add("tianqi", weather);
            o.add("xianhao", limit);
            return Reply.ok(o);
        });
        // MsgCountBean {newnum}
        r.open("user", "/api/2/notice/getnew", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("newnum", 0);
            return Reply.ok(o);
        });
    }
}
