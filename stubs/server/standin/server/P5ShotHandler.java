package standin.server;

import com.google.gson.JsonObject;

/**
 * P5 readily-shoot, tips and Q&A: the slice upload that their publishing uses (cdnHost "pai").
 */
public class P5ShotHandler extends PartHandler {

    /** Bytes per slice that the app is told to send. */
    static final long SLICE_SIZE = 512 * 1024;

    public P5ShotHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // SingleResult<UploadTokenBean> {token, uped_size, slice_size}: an unfinished upload of the
        // same file (md5) by the same user resumes where it stopped
        r.signed("pai", "/api/upload/token", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "请先登录");
            String token = null;
            for (java.util.Map.Entry<String, State.Upload> e : state.uploads.entrySet()) {
                State.Upload up = e.getValue();
                if (up.owner.equals(u.id) && up.md5.equals(req.param("md5")) && up.bytes.size() < up.size) token = e.getKey();
            }
            if (token == null) {
                State.Upload up = new State.Upload();
                up.owner = u.id;
                up.md5 = req.param("md5");
                up.name = req.param("name");
                up.size = Long.parseLong(req.param("size").isEmpty() ? "0" : req.param("size"));
                token = state.newToken();
                state.uploads.put(token, up);
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("uped_size", state.uploads.get(token).bytes.size());
            o.addProperty("slice_size", SLICE_SIZE);
            return Reply.ok(o);
        });
        // SingleResult<UploadBackBean> {up_state, uped_size, filepath, file_url}: the body is one
        // slice; once all bytes are in, the file is stored and served under /upload/files/
        r.open("pai", "/api/upload/slice", req -> {
            State.Upload up = state.uploads.get(req.param("token"));
            if (up == null) return Reply.fail(40401, "上传令牌无效");
            up.bytes.write(req.body);
            JsonObject o = new JsonObject();
            o.addProperty("uped_size", up.bytes.size());
            if (up.bytes.size() >= up.size) {
                String path = "/upload/files/" + up.md5 + "_" + up.name;
                state.files.put(path, up.bytes.toByteArray());
                o.addProperty("up_state", "1");
                o.addProperty("filepath", path);
                o.addProperty("file_url", "{base}" + path);
            } else {
                o.addProperty("up_state", "0");
            }
            return Reply.ok(o);
        });
    }
}
