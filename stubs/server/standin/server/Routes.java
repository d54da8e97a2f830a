package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The route table. A pattern is the path below a host part, with "{name}" for one path value
 * (e.g. "/index/{catid}/{page}"; ".html" is dropped from request paths before matching) and a
 * trailing "/*" for any rest. Signed routes refuse a request without a valid signature; open
 * routes check a signature only when one is sent.
 */
public class Routes {

    /** A route's work: the whole JSON reply (see {@link Reply}). */
    public interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    static final class Route {
        final String host;
        final String[] segments;
        final boolean signed;
        final Handler handler;

        Route(String host, String pattern, boolean signed, Handler handler) {
            this.host = host;
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.signed = signed;
            this.handler = handler;
        }

        boolean matches(Req req) {
            if (!host.equals(req.host)) return false;
            String[] got = req.path.replaceAll("^/+", "").split("/", -1);
            req.vars.clear();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].equals("*")) return true;
                if (i >= got.length) return false;
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    req.vars.put(s.substring(1, s.length() - 1), Req.decode(got[i]));
                } else if (!s.equals(got[i])) {
                    return false;
                }
            }
            return got.length == segments.length;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs a valid signature (the app's signed JSON posts). */
    public void signed(String host, String pattern, Handler handler) {
        routes.add(new Route(host, pattern, true, handler));
    }

    /** A route that the app calls without a signature (plain GETs, multipart posts). */
    public void open(String host, String pattern, Handler handler) {
        routes.add(new Route(host, pattern, false, handler));
    }

    Route find(Req req) {
        for (Route r : routes) {
            if (r.matches(req)) return r;
        }
        return null;
    }
}
