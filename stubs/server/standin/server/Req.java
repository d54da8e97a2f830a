package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: the host part (first path segment, e.g. "mob"), the path
 * below it (".html" dropped), the path values a route captured, and the parameters from the query,
 * a JSON body, a form body or a multipart body (files land in {@link #files}).
 */
public class Req {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> vars = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public JsonObject json;
    public byte[] body = new byte[0];
    final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.state = state;
        method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (raw.endsWith(".html")) raw = raw.substring(0, raw.length() - 5);
        String[] parts = raw.split("/", 3);
        host = parts.length > 1 ? decode(parts[1]) : "";
        path = "/" + (parts.length > 2 ? parts[2] : "");
        parseQuery(ex.getRequestURI().getRawQuery(), query);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(text, form);
        } else if (text.startsWith("{")) {
            try {
                JsonElement el = JsonParser.parseString(text);
                if (el.isJsonObject()) json = el.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the handler reads the raw body
            }
        }
    }

    /** A parameter from the JSON body, the form, then the query; "" when absent. */
    public String param(String name) {
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement el = json.get(name);
            return el.isJsonPrimitive() ? el.getAsString() : el.toString();
        }
        if (form.containsKey(name)) return form.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (vars.containsKey(name)) return vars.get(name);
        return "";
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String var(String name) {
        String v = vars.get(name);
        return v == null ? "" : v;
    }

    /** The page asked for (path value "page" or parameter "page"), at least 1. */
    public int page() {
        int p = vars.containsKey("page") ? parse(vars.get("page"), 1) : intParam("page", 1);
        return Math.max(1, p);
    }

    public int pageSize(int fallback) {
        int s = intParam("pagesize", intParam("pageSize", intParam("page_size", fallback)));
        return s > 0 ? s : fallback;
    }

    /**
     * The signed-in user: the token (or user id, as some callers send) in the "auth" parameter,
     * else in the "auth" header; null when neither names a user.
     */
    public State.User user() {
        State.User u = state.userByAuth(param("auth"));
        return u != null ? u : state.userByAuth(headers.get("auth"));
    }

    /** Who acts when nobody is signed in: the device id a caller sends, else "guest". */
    public String actor() {
        State.User u = user();
        if (u != null) return u.id;
        String uuid = param("uuid");
        return uuid.isEmpty() ? "guest" : uuid;
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into form fields and files. */
    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
