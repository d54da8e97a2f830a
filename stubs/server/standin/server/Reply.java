package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Reply shapes: the app's SingleResult/ListResult envelope (code 0 = success). */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    /** {"code":0,"message":"ok","state":true,"result":1,"data":data,"timestamp":seconds}. */
    public static JsonObject ok(Object data) {
        JsonObject o = envelope(0, "ok");
        o.add("data", toJson(data));
        return o;
    }

    /** A ListResult: items in both "data" and "list", with the paging counters. */
    public static JsonObject list(List<? extends JsonElement> items, int page, int pageSize, int total) {
        JsonObject o = envelope(0, "ok");
        JsonArray arr = array(items);
        o.add("data", arr);
        o.add("list", arr);
        o.addProperty("nowpage", page);
        o.addProperty("size", pageSize);
        o.addProperty("total", total);
        o.addProperty("pages", pages(total, pageSize));
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = envelope(code, message);
        o.addProperty("state", false);
        return o;
    }

    static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("state", true);
        o.addProperty("result", 1);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return o;
    }

    /** The app's Pagebar: nowpage/page, pagesize, count, pages, hasNextPage. */
    public static JsonObject pagebar(int page, int pageSize, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("nowpage", page);
        p.addProperty("page", page);
        p.addProperty("pagesize", pageSize);
        p.addProperty("count", total);
        p.addProperty("pages", pages(total, pageSize));
        p.addProperty("hasNextPage", page < pages(total, pageSize));
        return p;
    }

    /** Items of one page (1-based). */
    public static <T> List<T> slice(List<T> all, int page, int pageSize) {
        int from = Math.min(all.size(), (page - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** {"lists":[page items], "pagebar":{...}} as ConListData/ListDataResult/ContentListResult read it. */
    public static JsonObject paged(List<? extends JsonElement> all, int page, int pageSize) {
        JsonObject o = new JsonObject();
        o.add("lists", array(slice(all, page, pageSize)));
        o.add("pagebar", pagebar(page, pageSize, all.size()));
        return o;
    }

    static int pages(int total, int pageSize) {
        return pageSize <= 0 ? 1 : Math.max(1, (total + pageSize - 1) / pageSize);
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : items) arr.add(e);
        return arr;
    }

    static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }
}
