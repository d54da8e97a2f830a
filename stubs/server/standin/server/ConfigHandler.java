package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up and main screen: the system config (hosts, bottom_nav and other blocks, home
 * channels, keys, theme), menu trees and block details (configHost).
 */
public class ConfigHandler extends BaseHandler {

    public ConfigHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // SystemInfo: AppInfoApi.getSystemInfo
        r.signed("config", "/api/config/system", req -> Reply.ok(systemInfo()));
        // ChildrenMenuList {current, children}: menuTreePath {menu_id}
        r.signed("config", "/api/menu/tree", req -> {
            JsonObject menu = menu(req.param("menu_id"));
            if (menu == null) return Reply.fail(404, "menu not found");
            JsonObject o = new JsonObject();
            o.add("current", menu);
            o.add("children", menu.has("children") ? menu.get("children") : new JsonArray());
            return Reply.ok(o);
        });
        // BlockDetailList {block_id, name, menus}: blockDetailPath {block_id}
        r.signed("config", "/api/block/detail", req -> {
            for (JsonElement b : blocks()) {
                if (req.param("block_id").equals(State.str(b.getAsJsonObject(), "block_id"))) return Reply.ok(b);
            }
            return Reply.fail(404, "block not found");
        });
        // ListResult<Block>: configServicePath
        r.signed("config", "/api/config/service", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement b : blocks()) list.add(b.getAsJsonObject());
            return Reply.list(list, 1, list.size(), list.size());
        });
        // ListResult<Block.MenusEntity>: configIndexIconPath, the menus of the service block
        r.signed("config", "/api/config/indexIcon", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement b : blocks()) {
                if ("service".equals(State.str(b.getAsJsonObject(), "type"))) {
                    for (JsonElement m : b.getAsJsonObject().getAsJsonArray("menus")) list.add(m.getAsJsonObject());
                }
            }
            return Reply.list(list, 1, list.size(), list.size());
        });
    }

    /** The config with its servers pointing at this server, blocks filled from the menus. */
    JsonObject systemInfo() {
        JsonObject o = state.config.deepCopy();
        o.addProperty("nowTime", System.currentTimeMillis() / 1000);
        JsonObject servers = new JsonObject();
        for (String part : new String[]{"mob", "user", "fun", "pai", "microlive", "comment", "qa", "report", "bbs",
                "carlife", "chengdu_zhengwu", "culture_cloud", "official_account"}) {
            servers.addProperty(part, state.baseUrl + "/" + part);
        }
        servers.addProperty("ar", state.baseUrl + "/ar/");
        servers.addProperty("ar_down", state.baseUrl + "/ar_down/");
        servers.addProperty("comment_ws", state.baseUrl + "/ws " + state.baseUrl.replaceFirst("^http", "ws") + "/ws");
        o.add("servers", servers);
        o.add("blocks", blocks());
        JsonObject rss = new JsonObject();
        rss.addProperty("lastadd", 0);
        rss.add("lists", state.channels.get("rss"));
        o.add("rss", rss);
        return o;
    }

    /** The config's blocks, each with the menus it names (menu_ids) in full. */
    JsonArray blocks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.config.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonArray menus = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("menu_ids")) {
                JsonObject m = menu(id.getAsString());
                if (m != null) menus.add(m);
            }
            b.remove("menu_ids");
            b.add("menus", menus);
            out.add(b);
        }
        return out;
    }

    /** A menu anywhere in the tree, with its children; null when no such id. */
    JsonObject menu(String id) {
        return find(state.menus, id);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            if (id.equals(State.str(m, "menu_id"))) return m.deepCopy();
            if (m.has("children")) {
                JsonObject found = find(m.getAsJsonArray("children"), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
