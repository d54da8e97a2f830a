package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live rooms' WebSocket (text frames only, RFC 6455). The JDK HttpServer cannot
 * upgrade a connection, so this listens beside it on a free local port and the server sends the
 * app's /ws/im upgrade here (HTTP 307). A viewer joins a room with {"action":"im.joinRoom",
 * "roomId":..}; everyone in the room then gets the join notice (type "1"); {@link #say} puts a
 * comment (type "2") into a room.
 */
public class LiveSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static volatile LiveSocket running;

    /** Session token (from /ws/member/login) -> the viewer's name. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Room id -> its viewers. */
    private final Map<String, List<Viewer>> rooms = new ConcurrentHashMap<>();
    private final ServerSocket listener;

    private LiveSocket() throws IOException {
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "stand-in-live-socket");
        t.setDaemon(true);
        t.start();
    }

    /** The one socket of this process, started on first use. */
    public static synchronized LiveSocket get() throws IOException {
        if (running == null) running = new LiveSocket();
        return running;
    }

    /** http://localhost:PORT, where the upgrade is sent. */
    public String address() {
        return "http://localhost:" + listener.getLocalPort();
    }

    /** Another viewer's comment, as the room's members receive it. */
    public void say(String roomId, String userid, String sender, String content) {
        broadcast(roomId, message("2", "comment", userid, sender, content));
    }

    /** How many viewers are in the room. */
    public int viewers(String roomId) {
        List<Viewer> in = rooms.get(roomId);
        return in == null ? 0 : in.size();
    }

    private static String message(String type, String action, String userid, String sender, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("action", action);
        o.addProperty("userid", userid);
        o.addProperty("sender", sender);
        o.addProperty("content", content);
        return o.toString();
    }

    private void broadcast(String roomId, String text) {
        List<Viewer> in = rooms.get(roomId);
        if (in == null) return;
        for (Viewer v : in) v.send(text);
    }

    private void accept() {
        while (true) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-live-viewer");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Viewer viewer = null;
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String key = null;
            String target = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (target == null) target = line.split(" ")[1];
                else if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String token = target != null && target.contains("_sessionId=") ? target.substring(target.indexOf("_sessionId=") + 11) : "";
            String name = sessions.get(token);
            // Only the Sec-WebSocket-Key and the session token decide the handshake; the Upgrade,
            // Connection and Sec-WebSocket-Version headers, which RFC 6455 has a server check, are
            // not read here.
            if (key == null || name == null) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            viewer = new Viewer(out, token, name);
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.read();
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? readFully(in, 4) : null;
                byte[] data = readFully(in, (int) len);
                // Unmasked client frames are taken as they are, while RFC 6455 has a server close
                // the connection on a client frame that is not masked.
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                // Only close (8), ping (9) and text (1) frames are acted on; continuation, binary
                // and pong frames are read and dropped, whereas RFC 6455 has fragments joined into
                // one message.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    viewer.frame(8, data);
                    return;
                } else if (opcode == 9) {
                    viewer.frame(10, data);
                } else if (opcode == 1) {
                    onText(viewer, new String(data, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the viewer went away
        } finally {
            if (viewer != null) leave(viewer);
        }
    }

    private void onText(Viewer viewer, String text) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (!"im.joinRoom".equals(State.str(o, "action"))) return;
        leave(viewer);
        viewer.room = State.str(o, "roomId");
        rooms.computeIfAbsent(viewer.room, r -> new CopyOnWriteArrayList<>()).add(viewer);
        broadcast(viewer.room, message("1", "enter", viewer.token, viewer.name, "进入直播间"));
    }

    private void leave(Viewer viewer) {
        if (viewer.room != null && rooms.containsKey(viewer.room)) rooms.get(viewer.room).remove(viewer);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') line.write(c);
        return line.toString("UTF-8");
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("closed");
            off += r;
        }
        return b;
    }

    private static final class Viewer {
        final OutputStream out;
        final String token;
        final String name;
        volatile String room;

        Viewer(OutputStream out, String token, String name) {
            this.out = out;
            this.token = token;
            this.name = name;
        }

        void send(String text) {
            frame(1, text.getBytes(StandardCharsets.UTF_8));
        }

        /** One unmasked frame from the server. */
        synchronized void frame(int opcode, byte[] data) {
            try {
                out.write(0x80 | opcode);
                if (data.length < 126) {
                    out.write(data.length);
                } else {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                }
                out.write(data);
                out.flush();
            } catch (IOException e) {
                // the viewer went away
            }
        }
    }
}
