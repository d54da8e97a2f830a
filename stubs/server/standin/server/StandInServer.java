package standin.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server: JDK HttpServer + Gson, state in
 * memory, seeded from stubs/server/data. Settings (port, sign key, data directory) come from
 * stubs/server/server.properties.
 * <p>
 * Every host of the app (ApiEndpoints.Hosts) is one path prefix here: baseHost is
 * http://localhost:PORT/mob, apiHost .../user, configHost .../config and so on (see
 * {@link #HOST_PARTS}); a request's first path segment picks the host, the rest the route.
 * <p>
 * Signatures: a request whose query carries _sign must have
 * _sign = md5(_timestamp + _nonce + sign_key), and a JSON body with _nonce must carry the query's
 * _nonce; routes registered as signed also refuse a request without _sign. A refused request gets
 * HTTP 403.
 * <p>
 * Start: {@link #main} runs it alone; tests and the start command call {@link #startForApp()}.
 */
public class StandInServer {

    /** Host part -> the ApiEndpoints.Hosts field / config servers key it stands for. */
    public static final String[] HOST_PARTS = {"mob", "user", "fun", "pai", "microlive", "comment",
            "config", "official_account", "qa", "report", "bbs", "carlife", "chengdu_zhengwu",
            "culture_cloud", "ar", "ar_down", "gov", "ws", "log", "upload"};

    private static StandInServer running;

    public final int port;
    public final String signKey;
    public final State state;
    private final Routes routes = new Routes();
    private HttpServer http;

    public StandInServer(Properties settings, int port) throws IOException {
        this.port = port;
        this.signKey = settings.getProperty("sign_key", "YOUR_SIGN_KEY");
        this.state = new State(new File(settings.getProperty("data_dir", "stubs/server/data")));
        // One handler per area of the app; each adds its own routes.
        new ConfigHandler(state).register(routes);
        new StartHandler(state).register(routes);
        new NewsHandler(state).register(routes);
        new MediaHandler(state).register(routes);
        new UserHandler(state).register(routes);
        new ShotHandler(state).register(routes);
        new ServiceHandler(state).register(routes);
        new RestHandler(state).register(routes);
    }

    /** The settings file stubs/server/server.properties. */
    public static Properties settings() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream("stubs/server/server.properties")) {
            p.load(in);
        }
        return p;
    }

    /** Binds and serves; port 0 picks a free port. */
    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        state.baseUrl = "http://localhost:" + boundPort();
        return this;
    }

    public int boundPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /**
     * Starts the server in this process once (later calls return the same one) on the port of
     * the settings, or on a free port when that one is taken; in the latter case the app's
     * ApiEndpoints.Hosts are pointed at it.
     */
    public static synchronized StandInServer startForApp() throws IOException {
        if (running != null) return running;
        Properties settings = settings();
        int port = Integer.parseInt(settings.getProperty("port", "8899").trim());
        StandInServer server;
        try {
            server = new StandInServer(settings, port).start();
        } catch (BindException e) {
            server = new StandInServer(settings, 0).start();
        }
        if (server.boundPort() != port) {
            AppHosts.pointAt(server.state.baseUrl);
        }
        running = server;
        return server;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = settings();
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(settings.getProperty("port", "8899").trim());
        StandInServer server = new StandInServer(settings, port).start();
        System.out.println("stand-in server on " + server.state.baseUrl);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement reply;
        try {
            Req req = new Req(ex, state);
            if ("upload".equals(req.host) && req.path.startsWith("/files/")) {
                serveFile(ex, "/upload" + req.path);
                return;
            }
            if ("ws".equals(req.host) && req.path.equals("/im")) {
                // The live rooms' socket listens beside this server (LiveSocket): the upgrade goes there.
                ex.getResponseHeaders().set("Location", LiveSocket.get().address() + ex.getRequestURI());
                ex.sendResponseHeaders(307, -1);
                ex.close();
                return;
            }
            Routes.Route route = routes.find(req);
            String refusal = checkSignature(req, route != null && route.signed);
            if (refusal != null) {
                status = 403;
                reply = Reply.fail(403, refusal);
            } else if (route == null) {
                status = 404;
                reply = Reply.fail(404, "no route for /" + req.host + req.path);
                System.err.println("stand-in server: no route for " + req.method + " /" + req.host + req.path);
            } else {
                reply = route.handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail(500, String.valueOf(e));
        }
        // Seed and stored values name this server as "{base}".
        byte[] out = Reply.GSON.toJson(reply).replace("{base}", state.baseUrl).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A stored file; an image name not stored gets a plain 48x48 PNG. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = state.files.get(path);
        String type = "application/octet-stream";
        if (bytes == null && path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            bytes = PLAIN_PNG;
            type = "image/png";
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** One blue-grey colour, of a size the app's image code can scale down (halving 1 px gave 0 px). */
    private static final byte[] PLAIN_PNG = plainPng(48, 48, 0x607D8B);

    private static byte[] plainPng(int w, int h, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** null when the request passes, else why it is refused. */
    String checkSignature(Req req, boolean required) {
        String sign = req.query.get("_sign");
        if (sign == null) return required ? "signature missing" : null;
        String timestamp = req.query.getOrDefault("_timestamp", "");
        String nonce = req.query.getOrDefault("_nonce", "");
        if (!State.md5(timestamp + nonce + signKey).equals(sign)) return "signature mismatch";
        if (req.json != null && req.json.has("_nonce") && !nonce.equals(req.json.get("_nonce").getAsString())) {
            return "body not signed with this query";
        }
        return null;
    }
}
