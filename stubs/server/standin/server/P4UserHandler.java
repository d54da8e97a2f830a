package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * P4 account: SMS code, register, log in by password or SMS code, log out, user info, user
 * follows (apiHost). Credentials arrive packed by the app's SecTool.encode2 in "auth".
 */
public class P4UserHandler extends PartHandler {

    public P4UserHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // UserApi2.sendVerifyCode {mobile, typeState}: stores a fresh code for the number
        r.signed("user", "/api/2/register/getcode", req -> {
            String mobile = req.param("mobile");
            if (mobile.isEmpty()) return Reply.fail(20301, "请输入手机号");
            String code = state.newSmsCode();
            state.smsCodes.put(mobile, code);
            System.out.println("stand-in server: SMS code for " + mobile + " is " + code);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("expire", 60);
            return Reply.ok(o);
        });
        // UserApi2.register {auth = encode2(phone, password, confirm), mobile, code}
        r.signed("user", "/api/2/register", req -> {
            String[] cred = decodeAuth(req.param("auth"));
            String mobile = req.param("mobile");
            if (cred.length < 2 || !mobile.equals(cred[0])) return Reply.fail(20302, "注册信息有误");
            if (!checkCode(mobile, req.param("code"))) return Reply.fail(20305, "验证码错误");
            if (state.userByAccount(mobile) != null) return Reply.fail(20303, "该手机号已注册");
            State.User u = newUser(mobile);
            u.password = cred[1];
            return Reply.ok(u.toJson(null));
        });
        // UserApi.loginWithCode {auth = encode2(account, password), code}: SingleResult<UserInfo>
        r.signed("user", "/api/2/login", req -> {
            String[] cred = decodeAuth(req.param("auth"));
            State.User u = cred.length < 2 ? null : state.userByAccount(cred[0]);
            if (u == null || u.password == null || !u.password.equals(cred[1])) {
                return Reply.fail(20101, "用户名或密码错误");
            }
            return Reply.ok(u.toJson(state.login(u)));
        });
        // UserApi.loginWithTypeCode {auth = encode2(mobile, smsCode), typeState}: signs in, and
        // registers a number not seen before
        r.signed("user", "/api/2/login/codeLogin", req -> {
            String[] cred = decodeAuth(req.param("auth"));
            if (cred.length < 2 || !checkCode(cred[0], cred[1])) return Reply.fail(20305, "验证码错误");
            State.User u = state.userByAccount(cred[0]);
            if (u == null) u = newUser(cred[0]);
            return Reply.ok(u.toJson(state.login(u)));
        });
        // logoutUrl (signed GET): ends the session of the token sent
        r.signed("user", "/api/logout", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(401, "未登录");
            String token = req.param("auth").isEmpty() ? req.headers.get("auth") : req.param("auth");
            state.logout(token);
            return Reply.ok("");
        });
        // UserApi2.getUserInfo: SingleResult<UserInfo> of the signed-in user
        r.signed("user", "/api/2/profile/index", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            return Reply.ok(u.toJson(token(req)));
        });
        // userIndexPath + userId (GET): another user's public info
        r.open("user", "/api/user/index/{userid}", req -> {
            State.User u = state.users.get(req.var("userid"));
            if (u == null) return Reply.fail(404, "用户不存在");
            JsonObject o = u.toJson(null);
            o.remove("mobile");
            State.User me = req.user();
            o.addProperty("is_follow", me != null && state.set(state.follows, me.id).contains("user:" + u.id));
            return Reply.ok(o);
        });
        // userFollowPath / userUnfollowPath + userId
        r.signed("user", "/api/user/follow/{userid}", req -> followUser(req, true));
        r.signed("user", "/api/user/unfollow/{userid}", req -> followUser(req, false));
    }

    private JsonObject followUser(Req req, boolean on) {
        State.User me = req.user();
        if (me == null) return Reply.fail(401, "请先登录");
        if (!state.users.containsKey(req.var("userid"))) return Reply.fail(404, "用户不存在");
        String key = "user:" + req.var("userid");
        if (on) state.set(state.follows, me.id).add(key); else state.set(state.follows, me.id).remove(key);
        JsonObject o = new JsonObject();
        o.addProperty("is_follow", on);
        return Reply.ok(o);
    }

    /** The session token the request carries. */
    private String token(Req req) {
        String auth = req.param("auth");
        return state.tokens.containsKey(auth) ? auth : req.headers.get("auth");
    }

    /** A code sent to the number and not used yet; used up when it matches. */
    private boolean checkCode(String mobile, String code) {
        String sent = state.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        state.smsCodes.remove(mobile);
        return true;
    }

    private State.User newUser(String mobile) {
        State.User u = new State.User();
        u.id = state.newId();
        u.mobile = mobile;
        u.username = mobile;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.avatar = "{base}/upload/files/avatar.png";
        state.users.put(u.id, u);
        return u;
    }

    /**
     * Undoes SecTool.encode2: every second character is the payload, whose first half reads
     * forwards and second half backwards alternately; the payload is Base64 of the fields joined
     * by tabs.
     */
    static String[] decodeAuth(String enc) {
        StringBuilder mixed = new StringBuilder();
        for (int i = 0; i < enc.length(); i += 2) mixed.append(enc.charAt(i));
        int n = mixed.length();
        char[] data = new char[n];
        for (int i = 0; i < n; i++) {
            if (i % 2 == 0) data[i / 2] = mixed.charAt(i);
            else data[n - 1 - (i - 1) / 2] = mixed.charAt(i);
        }
        try {
            return new String(Base64.getDecoder().decode(new String(data)), StandardCharsets.UTF_8).split("\t");
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }
}
