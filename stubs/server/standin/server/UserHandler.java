/*
 * Serves the app's account, profile, points, mall, notice and comment-detail requests from the
 * shared in-memory State, which holds the users, session tokens, SMS codes, captchas and the named
 * tables such as address, vest, credit, order and profile. Calling register adds the signed and
 * open routes to the given Routes; it ends by calling registerExtras and registerSys, and
 * registerExtras in turn registers the points, mall, message and comment-detail routes. Packed
 * credential fields in requests are unpacked by decodeAuth before they are checked. The
 * failed-login counts and each user's read and deleted notice ids are kept in this handler's own
 * maps rather than in State, so they last only as long as this instance.
 */
package standin.server;

import com.google.gson.JsonObject;
import java.util.Set;
import java.util.Map;
import java.util.List;
import java.util.HashMap;
import java.util.ArrayList;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Account: SMS code, register, log in by password or SMS code, log out, user info, user
 * follows (apiHost). Credentials arrive packed by the app's SecTool.encode2 in "auth".
 */
public class UserHandler extends BaseHandler {

    public UserHandler(State state) {
        super(state);
    }

    @Override
    public void register(Routes r) {
        // UserApi2.sendVerifyCode {mobile, typeState}: stores a fresh code for the number
        r.signed("user", "/api/2/register/getcode", req -> {
            String mobile = req.param("mobile");
            if (mobile.isEmpty()) return Reply.fail(20301, "请输入手机号");
            if ("reg".equals(req.param("typeState")) && state.userByAccount(mobile) != null
                    && !"true".equals(req.param("isContinue"))) {
                return Reply.fail(20303, "该手机号已注册，可直接登录");
            }
            String code = state.newSmsCode();
            state.smsCodes.put(mobile, code);
            System.out.println("stand-in server: SMS code for " + mobile + " is " + code);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("expire", 60);
            JsonObject reply = Reply.ok(o);
            reply.addProperty("message", "验证码已发送");
            return reply;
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
            String account = cred.length < 2 ? "" : cred[0];
            JsonObject refused = captchaRefusal(account, req.param("code"));
            if (refused != null) return refused;
            State.User u = cred.length < 2 ? null : state.userByAccount(account);
            if (u == null || u.password == null || !u.password.equals(cred[1])) {
                return loginFailed(account, 20101, "用户名或密码错误");
            }
            loginFailures.remove(account);
            return Reply.ok(u.toJson(state.login(u)));
        });
        // UserApi.loginWithTypeCode {auth = encode2(mobile, smsCode), typeState}: signs in, and
        // registers a number not seen before
        r.signed("user", "/api/2/login/codeLogin", req -> {
            String[] cred = decodeAuth(req.param("auth"));
            String account = cred.length < 2 ? "" : cred[0];
            JsonObject refused = captchaRefusal(account, req.param("code"));
            if (refused != null) return refused;
            if (cred.length < 2 || !checkCode(cred[0], cred[1])) return loginFailed(account, 20305, "验证码错误");
            loginFailures.remove(account);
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
            return Reply.ok(withProfile(u, u.toJson(token(req))));
        });
        // userIndexPath + userId (GET): another user's public info, its follow counts and the
        // viewer's follow_status (UserFollowStatus)
        r.open("user", "/api/user/index/{userid}", req -> {
            State.User u = state.users.get(req.var("userid"));
            if (u == null) return Reply.fail(404, "用户不存在");
            JsonObject o = u.toJson(null);
            o.remove("mobile");
            State.User me = req.user();
            boolean follow = me != null && state.set(state.follows, me.id).contains("user:" + u.id);
            o.addProperty("is_follow", follow);
            o.addProperty("follow_status", follow ? "1" : "0");
            state.addFollowCounts(o, u.id);
            return Reply.ok(o);
        });
        // userFollowPath / userUnfollowPath + userId
        r.signed("user", "/api/user/follow/{userid}", req -> followUser(req, true));
        r.signed("user", "/api/user/unfollow/{userid}", req -> followUser(req, false));
        registerExtras(r);
        registerSys(r);
    }

    // ---------------------------------------------------------------- sys menus (mpHost)

    private void registerSys(Routes r) {
        // SingleResult<HashMap<official id, OfficialStatusBean>>: follows, views, isFollow of each
        // account id in "official_ids" (SysMenuListActivity, SysListView1)
        r.signed("official_account", "/api/officialAccount/batchStatus", req -> {
            State.User me = req.user();
            JsonObject out = new JsonObject();
            if (req.json != null && req.json.has("official_ids")) {
                for (JsonElement e : req.json.getAsJsonArray("official_ids")) {
                    String id = e.getAsString();
                    int follows = 0;
                    for (Set<String> f : state.follows.values()) if (f.contains("official:" + id)) follows++;
                    JsonObject o = new JsonObject();
                    o.addProperty("follows", follows);
                    o.addProperty("views", 0);
                    o.addProperty("isFollow", me != null && state.set(state.follows, me.id).contains("official:" + id));
                    out.add(id, o);
                }
            }
            return Reply.ok(out);
        });
        // SingleResult<ContentListResult>: the latest contents published by the accounts in
        // "official_ids" (SysListView1); a content names its account in officialAccount
        r.signed("official_account", "/api/content/latest", req -> {
            Set<String> ids = new java.util.HashSet<>();
            if (req.json != null && req.json.has("official_ids")) {
                for (JsonElement e : req.json.getAsJsonArray("official_ids")) ids.add(e.getAsString());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : state.articles) {
                if (a.has("officialAccount") && ids.contains(State.str(a.getAsJsonObject("officialAccount"), "official_id"))) {
                    out.add(state.decorate(a, null));
                }
            }
            int page = req.json != null && req.json.has("page") ? req.json.get("page").getAsInt() : 1;
            return Reply.ok(Reply.paged(out, page, 15));
        });
    }

    private JsonObject followUser(Req req, boolean on) {
        State.User me = req.user();
        if (me == null) return Reply.fail(401, "请先登录");
        if (!state.users.containsKey(req.var("userid"))) return Reply.fail(404, "用户不存在");
        String key = "user:" + req.var("userid");
        if (on) state.set(state.follows, me.id).add(key); else state.set(state.follows, me.id).remove(key);
        JsonObject o = new JsonObject();
        o.addProperty("is_follow", on);
        o.addProperty("follow_status", on ? "1" : "0");
        return Reply.ok(o);
    }

    /** The session token the request carries. */
    private String token(Req req) {
        String auth = req.param("auth");
        return state.tokens.containsKey(auth) ? auth : req.headers.get("auth");
    }

    /**
     * 20207 with a new image when the account has failed three times and the captcha sent
     * ("code") is not the one shown last; a matching captcha is used up. Null: go on.
     */
    private JsonObject captchaRefusal(String account, String captcha) {
        if (loginFailures.getOrDefault(account, 0) < 3) return null;
        String shown = state.captchas.remove(account);
        if (shown != null && shown.equalsIgnoreCase(captcha.trim())) return null;
        return captchaReply(account, captcha.isEmpty() ? "请输入图形验证码" : "图形验证码错误");
    }

    /** Counts a failed login; from the third on the reply asks for the captcha (20207). */
    private JsonObject loginFailed(String account, int code, String message) {
        int failures = loginFailures.merge(account, 1, Integer::sum);
        return failures < 3 ? Reply.fail(code, message) : captchaReply(account, message);
    }

    private JsonObject captchaReply(String account, String message) {
        JsonObject reply = Reply.fail(20207, message);
        reply.add("data", newCaptcha(account));
        return reply;
    }

    /** A new four-digit captcha for the account, drawn into a PNG: {status, imageCode}. */
    private JsonObject newCaptcha(String account) {
        String code = state.newSmsCode().substring(2);
        state.captchas.put(account, code);
        System.out.println("stand-in server: image captcha for " + account + " is " + code);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("imageCode", Base64.getEncoder().encodeToString(captchaPng(code)));
        return o;
    }

    /** Digits 0-9 as 3x5 dot patterns, row by row (bit 2 = left column). */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The code drawn dark on light, each dot 6 px, with a few noise lines. */
    static byte[] captchaPng(String code) {
        int dot = 6, w = code.length() * 4 * dot + dot, h = 7 * dot;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xEEF2F7));
        g.fillRect(0, 0, w, h);
        g.setColor(new java.awt.Color(0x9AA5B1));
        for (int i = 0; i < 3; i++) g.drawLine(0, h * (i + 1) / 4, w, h * (3 - i) / 4);
        g.setColor(new java.awt.Color(0x1F3A93));
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 3; x++) {
                    if ((rows[y] >> (2 - x) & 1) != 0) g.fillRect(dot + (i * 4 + x) * dot, dot + y * dot, dot, dot);
                }
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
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

    // ---------------------------------------------------------------------------------------
    // Account centre, addresses, vests, invite code, points, mall, messages, search.
    // Per-user extras live in the table "profile" (birthday, area, invite code); the other
    // collections are tables too: address, vest, checkin,
    // credit, commodity, order, won, channel_award.
    // ---------------------------------------------------------------------------------------

    /** Failed logins by account; from the third on, a login needs the image captcha. */
    private final Map<String, Integer> loginFailures = new HashMap<>();

    private void registerExtras(Routes r) {
        // UserApi.getLoginCode: a new image captcha for the account (LoginBackInfo.imageCode, Base64)
        r.signed("user", "/api/2/login/getcode/{account}", req -> Reply.ok(newCaptcha(req.var("account"))));
        // UserApi.verifyAuth {auth = encode2(account, captcha)}: the captcha shown last; a wrong
        // one is refused with a new image
        r.signed("user", "/api/2/login/verificationCode", req -> {
            String[] cred = decodeAuth(req.param("auth"));
            if (cred.length < 2 || !cred[1].trim().equalsIgnoreCase(state.captchas.get(cred[0]))) {
                JsonObject reply = Reply.fail(20208, "图形验证码错误");
                reply.add("data", newCaptcha(cred.length < 1 ? "" : cred[0]));
                return reply;
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            return Reply.ok(o);
        });
        // one-tap and third-party sign-in: the services stand in as "not available"
        r.signed("user", "/api/2/login/secLogin", req -> Reply.fail(20401, "一键登录不可用"));
        r.signed("user", "/api/2/thirdpart/login", req -> Reply.fail(20402, "第三方登录不可用"));
        r.signed("user", "/api/2/thirdpart/bind", req -> Reply.fail(20402, "第三方账号绑定不可用"));
        r.signed("user", "/api/2/thirdpart/unbind", req -> Reply.fail(20402, "第三方账号绑定不可用"));
        // UserApi2.getRegisterLicense: the agreement as plain text (UserRegProActivity shows it in a TextView)
        r.signed("user", "/api/2/register/license", req ->
                Reply.ok("用户协议\n\n注册即表示同意遵守本平台的用户协议与隐私政策。"));

        // reset: code to the account's phone {username, type}, then {change = encode2(m, p, p2), code}
        r.signed("user", "/api/2/forgetpassword/getcode", req -> {
            State.User u = state.userByAccount(req.param("username"));
            if (u == null) return Reply.fail(20501, "账号不存在");
            return sendCode(u.mobile);
        });
        r.signed("user", "/api/2/forgetpassword", req -> {
            String[] cred = decodeAuth(req.param("change"));
            State.User u = cred.length < 3 ? null : state.userByAccount(cred[0]);
            if (u == null) return Reply.fail(20501, "账号不存在");
            if (!cred[1].equals(cred[2])) return Reply.fail(20502, "两次密码不一致");
            if (!checkCode(u.mobile, req.param("code"))) return Reply.fail(20305, "验证码错误");
            u.password = cred[1];
            return done("密码已重置");
        });
        // change or set the password {password = encode2(old, new, repeat, pwd_no_set)}
        r.signed("user", "/api/2/profile/changePassword", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String[] p = decodeAuth(req.param("password"));
            if (p.length < 3) return Reply.fail(20601, "请输入密码");
            boolean hasPassword = u.password != null && !u.password.isEmpty();
            if (hasPassword && !u.password.equals(p[0])) return Reply.fail(20602, "原密码错误");
            if (!p[1].equals(p[2])) return Reply.fail(20502, "两次密码不一致");
            u.password = p[1];
            return done("修改成功");
        });
        // change the username {p_u_str = encode2(name, password)}
        r.signed("user", "/api/2/profile/changeUsername", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String[] p = decodeAuth(req.param("p_u_str"));
            if (p.length < 1 || p[0].trim().isEmpty()) return Reply.fail(20701, "请输入用户名");
            if (u.password != null && !u.password.isEmpty() && (p.length < 2 || !u.password.equals(p[1]))) {
                return Reply.fail(20602, "密码错误");
            }
            State.User other = state.userByAccount(p[0]);
            if (other != null && other != u) return Reply.fail(20702, "该用户名已被使用");
            u.username = p[0];
            u.nickname = p[0];
            return done("修改成功");
        });
        // gender or birthday {field, value}
        r.signed("user", "/api/2/profile/change", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String field = req.param("field");
            if ("gender".equals(field)) u.gender = req.param("value");
            else if ("birthday".equals(field)) profile(u).addProperty("birthday", req.param("value"));
            else return Reply.fail(20703, "不支持的资料项");
            return done("修改成功");
        });
        // multipart avatar upload; data is a JSON string holding avatar_url
        r.open("user", "/api/2/avatar/upload", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            byte[] img = req.files.get("avatar");
            if (img == null) return Reply.fail(20704, "请选择图片");
            u.avatar = storeFile("avatar_" + u.id, img);
            JsonObject o = new JsonObject();
            o.addProperty("avatar_url", u.avatar);
            return Reply.ok(o.toString());
        });
        // home region {area_id | position | address}
        r.signed("user", "/api/2/area/update", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            JsonObject area = new JsonObject();
            // the district by its id (areas.json, or areatemp.json that the picker reads), else by its name (address),
            // else (a position) the seed town 浦江县, where the stand-in's reverse geocoding (/api/geo/coder) puts every position
            String id = req.param("area_id");
            String address = req.param("address");
            for (JsonObject a : areas().values()) {
                if (id.isEmpty() && State.str(a, "area_name").equals(address.isEmpty() ? "浦江县" : address)) id = State.str(a, "id");
            }
            JsonObject district = areas().get(id), city = district == null ? null : areas().get(State.str(district, "parent_id"));
            area.addProperty("area_id", id);
            area.addProperty("city_id", city == null ? "" : State.str(city, "id"));
            area.addProperty("city_name", city == null ? "" : State.str(city, "area_name"));
            area.addProperty("address", district != null ? State.str(district, "area_name") : address.isEmpty() ? req.param("position") : address);
            profile(u).add("area", area);
            JsonObject reply = Reply.ok(area);
            reply.addProperty("message", "所在地区已更新");
            return reply;
        });
        // bind check {field = mobile | thirdpart, value}: a number held by another account
        r.signed("user", "/api/2/check/bind", req -> {
            State.User me = req.user();
            if ("mobile".equals(req.param("field"))) {
                State.User other = state.userByAccount(req.param("value"));
                if (other != null && other != me) {
                    JsonObject e = Reply.fail(20801, "该手机号已绑定其他账号");
                    JsonObject d = new JsonObject();
                    d.addProperty("act", "unbind");
                    d.addProperty("title", "手机号已被绑定");
                    d.addProperty("msg", "该手机号已绑定其他账号，是否解绑后绑定到当前账号？");
                    e.add("data", d);
                    return e;
                }
            }
            return Reply.ok("");
        });
        // bind a phone {mobile, certify = encode2(phone, password), code, unbind}
        r.signed("user", "/api/2/profile/bindmobile", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String mobile = req.param("mobile");
            if (!checkCode(mobile, req.param("code"))) return Reply.fail(20305, "验证码错误");
            State.User other = state.userByAccount(mobile);
            if (other != null && other != u) other.mobile = "";
            String[] cred = decodeAuth(req.param("certify"));
            u.mobile = mobile;
            if (cred.length > 1 && !cred[1].isEmpty()) u.password = cred[1];
            return done("绑定成功");
        });
        // verify or change the phone {certify = encode2(phone), code, isContinue}
        r.signed("user", "/api/2/certify/mobile", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String[] cred = decodeAuth(req.param("certify"));
            if (cred.length < 1 || cred[0].isEmpty()) return Reply.fail(20301, "请输入手机号");
            String mobile = cred[0];
            State.User other = state.userByAccount(mobile);
            if (other != null && other != u && !"true".equals(req.param("isContinue"))) {
                return Reply.fail(20304, "该手机号已绑定其他账号，是否继续？");
            }
            if (!checkCode(mobile, req.param("code"))) return Reply.fail(20305, "验证码错误");
            if (other != null && other != u) other.mobile = "";
            u.mobile = mobile;
            return done("认证成功");
        });
        // delete the account: a code to its phone, then {code}
        r.signed("user", "/api/2/unregister/getcode", req -> sendCode(req.param("mobile")));
        r.signed("user", "/api/2/unregister", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            if (u.mobile != null && !u.mobile.isEmpty() && !checkCode(u.mobile, req.param("code"))) {
                return Reply.fail(20305, "验证码错误");
            }
            state.users.remove(u.id);
            state.tokens.values().removeIf(x -> x == u);
            return done("账号已注销");
        });

        // ---- shipping addresses ----
        r.signed("user", "/api/2/address/ls", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            List<JsonObject> mine = addresses(u);
            return Reply.list(mine, 1, mine.size(), mine.size());
        });
        r.signed("user", "/api/2/address/add", req -> saveAddress(req, null));
        r.signed("user", "/api/2/address/edit", req -> saveAddress(req, req.param("id")));
        r.signed("user", "/api/2/address/delete", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            JsonObject a = address(u, req.param("id"));
            if (a == null) return Reply.fail(20901, "收货地址不存在");
            state.table("address").remove(a);
            JsonObject reply = Reply.ok(a);
            reply.addProperty("message", "删除成功");
            return reply;
        });
        r.signed("user", "/api/2/address/setDefault", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            JsonObject a = address(u, req.param("id"));
            if (a == null) return Reply.fail(20901, "收货地址不存在");
            for (JsonObject x : addresses(u)) x.addProperty("is_default", x == a);
            JsonObject reply = Reply.ok(a);
            reply.addProperty("message", "已设为默认地址");
            return reply;
        });

        // ---- vests (alias accounts of the signed-in owner) ----
        r.signed("user", "/api/2/fake/my", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            State.User owner = owner(u);
            List<JsonObject> list = new ArrayList<>();
            list.add(vestJson(owner, true, owner == u));
            for (JsonObject v : state.table("vest")) {
                if (owner.id.equals(State.str(v, "owner"))) {
                    State.User vu = state.users.get(State.str(v, "userid"));
                    if (vu != null) list.add(vestJson(vu, false, vu == u));
                }
            }
            return Reply.list(list, 1, list.size(), list.size());
        });
        r.open("user", "/api/2/fake/avatar", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            byte[] img = req.files.get("avatar");
            if (img == null) return Reply.fail(20704, "请选择图片");
            String url = storeFile("vest_" + u.id, img);
            JsonObject o = new JsonObject();
            o.addProperty("path", url.substring(url.indexOf("/upload/")));
            o.addProperty("url", url);
            return Reply.ok(o);
        });
        r.signed("user", "/api/2/fake/add", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String name = req.param("username").trim();
            if (name.isEmpty()) return Reply.fail(21001, "请输入马甲昵称");
            if (state.userByAccount(name) != null) return Reply.fail(21002, "该昵称已被使用");
            State.User v = new State.User();
            v.id = state.newId();
            v.username = name;
            v.nickname = name;
            v.mobile = "";
            String avatar = req.param("avatar");
            v.avatar = avatar.isEmpty() ? "{base}/upload/files/avatar.png" : "{base}" + avatar;
            state.users.put(v.id, v);
            JsonObject row = new JsonObject();
            row.addProperty("owner", owner(u).id);
            row.addProperty("userid", v.id);
            state.table("vest").add(row);
            return done("添加成功");
        });
        // switch to a vest (or back to the owner): the new session token as JSON text {auth}
        r.signed("user", "/api/2/fake/change", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            State.User target = ownedAccount(owner(u), req.param("username"));
            if (target == null) return Reply.fail(21003, "马甲不存在");
            JsonObject o = new JsonObject();
            o.addProperty("auth", state.login(target));
            JsonObject reply = Reply.ok(o.toString());
            reply.addProperty("message", "切换成功");
            return reply;
        });
        r.signed("user", "/api/2/fake/del", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            State.User owner = owner(u);
            State.User target = ownedAccount(owner, req.param("username"));
            if (target == null || target == owner) return Reply.fail(21003, "马甲不存在");
            state.table("vest").removeIf(v -> target.id.equals(State.str(v, "userid")));
            state.users.remove(target.id);
            return done("删除成功");
        });

        // ---- invite code ----
        r.signed("user", "/api/2/invitecode/get", req -> {
            State.User u = req.user();
            return Reply.ok(u == null ? "" : inviteCode(u));
        });
        r.signed("user", "/api/2/invitecode/update", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String code = req.param("invite_code").trim();
            State.User inviter = null;
            for (State.User x : state.users.values()) if (code.equalsIgnoreCase(inviteCode(x))) inviter = x;
            if (inviter == null || inviter == u) return Reply.fail(21101, "邀请码无效");
            if (profile(u).has("invited_by")) return Reply.fail(21102, "已绑定过邀请码");
            profile(u).addProperty("invited_by", inviter.id);
            credit(inviter, 10, "invite", "邀请好友");
            return done("绑定成功");
        });

        // the exchange screens' address list (ApiEndpoints.addressListPath) {client, auth}
        r.signed("user", "/api/address/lists", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            List<JsonObject> mine = addresses(u);
            return Reply.list(mine, 1, mine.size(), mine.size());
        });

        registerPoints(r);
        registerMall(r);
        registerMessages(r);
        registerCommentDetail(r);
    }

    // ---- points and check-in ----

    private void registerPoints(Routes r) {
        r.open("user", "/api/2/credit/my", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            JsonObject o = new JsonObject();
            o.addProperty("total", u.point);
            int today = 0;
            String day = today();
            for (JsonObject c : credits(u)) if (State.str(c, "date").equals(day)) today += c.get("number").getAsInt();
            o.addProperty("today", today);
            return Reply.ok(o);
        });
        r.signed("user", "/api/2/signin/status", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            JsonObject o = new JsonObject();
            boolean done = checkedIn(u, today());
            o.addProperty("is_qiandao", done);
            o.addProperty("lianxu", String.valueOf(streak(u)));
            o.addProperty("message", done ? "今日已签到" : "今日未签到");
            return Reply.ok(o);
        });
        r.signed("user", "/api/2/signin/calendar", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String month = req.param("month");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject c : state.table("checkin")) {
                if (u.id.equals(State.str(c, "fu_uid")) && State.str(c, "fqr_date").startsWith(month)) days.add(c);
            }
            return Reply.list(days, 1, days.size(), days.size());
        });
        r.signed("user", "/api/2/signin/checkin", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String day = today();
            if (checkedIn(u, day)) return Reply.fail(21201, "今日已签到");
            int streak = streak(u) + 1;
            JsonObject c = new JsonObject();
            c.addProperty("fqr_id", state.newId());
            c.addProperty("fu_uid", u.id);
            c.addProperty("fqr_date", day);
            c.addProperty("fqr_time", String.valueOf(System.currentTimeMillis() / 1000));
            c.addProperty("fqr_lianxu", String.valueOf(streak));
            c.addProperty("fqr_iflianxu", streak > 1 ? "1" : "0");
            c.addProperty("fqr_info", "每日签到");
            state.table("checkin").add(c);
            credit(u, CHECKIN_POINTS, "checkin", "每日签到");
            JsonObject res = new JsonObject();
            res.addProperty("fqr_date", day);
            res.addProperty("point", String.valueOf(CHECKIN_POINTS));
            List<JsonObject> one = new ArrayList<>();
            one.add(res);
            JsonObject reply = Reply.list(one, 1, 1, 1);
            reply.addProperty("message", creditNotice("签到成功", CHECKIN_POINTS));
            return reply;
        });
        // points details of a period, newest first {startTime, endTime (yyyy-MM-dd), page}
        r.signed("user", "/api/2/credit/lists/{page}", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            String from = normalDay(req.param("startTime")), to = normalDay(req.param("endTime"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : credits(u)) {
                String d = State.str(c, "date");
                if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) rows.add(0, c);
            }
            int page = req.page(), size = 20;
            JsonObject reply = Reply.list(Reply.slice(rows, page, size), page, size, rows.size());
            reply.add("paging", Reply.pagebar(page, size, rows.size()));
            return reply;
        });
        // points for sharing and for using a service
        r.signed("user", "/api/2/modulecallback/share", req -> moduleCredit(req, "share", "分享内容"));
        r.signed("user", "/api/2/modulecallback/useCandoService", req -> moduleCredit(req, "service", "使用便民服务"));
    }

    static final int CHECKIN_POINTS = 5;

    private JsonObject moduleCredit(Req req, String action, String name) {
        State.User u = req.user();
        if (u == null) return Reply.fail(90006, "请重新登录");
        credit(u, 1, action, name);
        JsonObject reply = Reply.ok("");
        reply.addProperty("message", creditNotice(name, 1));
        return reply;
    }

    /** The "#CREDIT#" message the app turns into a points toast. */
    static String creditNotice(String what, int points) {
        return "#CREDIT#<span style=\"font-size: 15px; color: rgba(102,102,102,1);\">" + what + "，获得<span style=\"font-size: 20px; color: rgba(255,126,0,1);\">"
                + points + "</span>个积分</span>";
    }

    private void credit(State.User u, int points, String action, String name) {
        u.point += points;
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("uid", u.id);
        c.addProperty("userid", u.id);
        c.addProperty("action", action);
        c.addProperty("action_name", name);
        c.addProperty("number", points);
        c.addProperty("createdat", System.currentTimeMillis() / 1000);
        c.addProperty("date", today());
        state.table("credit").add(c);
    }

    private List<JsonObject> credits(State.User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : state.table("credit")) if (u.id.equals(State.str(c, "uid"))) rows.add(c);
        return rows;
    }

    private boolean checkedIn(State.User u, String day) {
        for (JsonObject c : state.table("checkin")) {
            if (u.id.equals(State.str(c, "fu_uid")) && day.equals(State.str(c, "fqr_date"))) return true;
        }
        return false;
    }

    /** Days checked in one after another, up to today (or yesterday when today is not yet). */
    private int streak(State.User u) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        if (!checkedIn(u, day(cal))) cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        while (checkedIn(u, day(cal))) {
            n++;
            cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** "2026-2-1 00:00:00" or a timestamp as "2026-02-01"; "" stays "". */
    static String normalDay(String text) {
        String d = text.trim().split(" ")[0];
        if (d.isEmpty()) return "";
        if (d.matches("\\d{9,}")) {
            // a timestamp in seconds (or milliseconds)
            long t = Long.parseLong(d);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(t < 100000000000L ? t * 1000 : t);
            return day(c);
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.US);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(f.parse(d));
            return day(c);
        } catch (java.text.ParseException e) {
            return d;
        }
    }

    static String today() {
        return day(java.util.Calendar.getInstance());
    }

    static String day(java.util.Calendar cal) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(cal.getTime());
    }

    // ---- points mall: commodities bought with points only (funHost) ----

    private void registerMall(Routes r) {
        // the mall's tabs {tag: "gold" or "game"}; a commodity without a tag is a gold item
        r.signed("fun", "/api/award/lists", req -> {
            List<JsonObject> items = new ArrayList<>();
            String tag = req.param("tag");
            for (JsonObject c : commodities()) {
                if (tag.isEmpty() || tag.equals(c.has("tag") ? State.str(c, "tag") : "gold")) items.add(commodityJson(c));
            }
            int page = req.page(), size = req.pageSize(15);
            return Reply.list(Reply.slice(items, page, size), page, size, items.size());
        });
        r.signed("fun", "/api/award/info", req -> {
            JsonObject c = commodity(req.param("fa_id"));
            if (c == null) return Reply.fail(21301, "奖品不存在");
            List<JsonObject> one = new ArrayList<>();
            one.add(commodityJson(c));
            return Reply.list(one, 1, 1, 1);
        });
        // exchange {itemid, changenum, mobile, uoid (address id or "0")}: points only
        r.signed("fun", "/api/award/exchange", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            JsonObject c = commodity(req.param("itemid"));
            if (c == null) return Reply.fail(21301, "奖品不存在");
            int count = Math.max(1, req.intParam("changenum", 1));
            long price = c.get("fa_gold").getAsLong() * count;
            long store = c.get("fa_store").getAsLong();
            if (store < count) return Reply.fail(21302, "很抱歉，该奖品已经被抢光啦！");
            if (u.point < price) return Reply.fail(21303, "积分不足");
            if ("快递发货".equals(State.str(c, "fa_way")) && address(u, req.param("uoid")) == null) {
                return Reply.fail(21304, "请选择收货地址");
            }
            u.point -= price;
            c.addProperty("fa_store", store - count);
            credit(u, 0, "exchange", "兑换 " + State.str(c, "fa_title"));
            JsonObject last = state.table("credit").get(state.table("credit").size() - 1);
            last.addProperty("number", -price);
            JsonObject order = new JsonObject();
            order.addProperty("fre_id", state.newId());
            order.addProperty("fu_uid", u.id);
            order.addProperty("fa_id", State.str(c, "fa_id"));
            order.addProperty("fc_id", State.str(c, "fc_id"));
            order.addProperty("fa_title", State.str(c, "fa_title"));
            order.addProperty("fa_pic_small", State.str(c, "fa_pic_small"));
            order.addProperty("fa_way", State.str(c, "fa_way"));
            order.addProperty("fre_ifget", "0");
            order.addProperty("fre_return_code", code6());
            order.addProperty("fa_exchange_end_time", State.str(c, "fa_end_time"));
            order.addProperty("count", count);
            order.addProperty("mobile", req.param("mobile"));
            order.addProperty("uoid", req.param("uoid"));
            state.table("order").add(order);
            return done("兑换成功");
        });
        // my exchanges (已确定) and won items waiting to be claimed (未确定)
        r.signed("fun", "/api/award/exchangeRecord", req -> awardPage(req, "exchange"));
        r.signed("fun", "/api/award/itemGetRecord", req -> awardPage(req, "won"));
        // claim a won item by post {frig_id, uoid}
        r.signed("fun", "/api/award/itemGet", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            for (JsonObject w : state.table("won")) {
                if (u.id.equals(State.str(w, "fu_uid")) && State.str(w, "frig_id").equals(req.param("frig_id"))) {
                    w.addProperty("frig_ifget_info", "已领取");
                    w.addProperty("claimed", true);
                    return done("领取成功");
                }
            }
            return Reply.fail(21305, "奖品不存在");
        });
        // channel (CDTV5) prizes: list, one record, its item, and the claim by post
        r.signed("fun", "/api/channelAward/itemGetRecord", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            List<JsonObject> one = new ArrayList<>();
            one.add(channelAward(u));
            return Reply.ok(Reply.paged(one, req.page(), req.pageSize(15)));
        });
        r.signed("fun", "/api/channelAward/itemGetRecordInfo", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            JsonObject a = channelAward(u);
            return State.str(a, "record_id").equals(req.param("record_id")) ? Reply.ok(a) : Reply.fail(21305, "中奖记录不存在");
        });
        r.signed("fun", "/api/channelAward/info", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            JsonObject a = channelAward(u);
            return State.str(a, "item_id").equals(req.param("item_id")) ? Reply.ok(a) : Reply.fail(21305, "奖品不存在");
        });
        r.signed("fun", "/api/channelAward/itemGet", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            JsonObject a = channelAward(u);
            if (!State.str(a, "record_id").equals(req.param("record_id"))) return Reply.fail(21305, "中奖记录不存在");
            if (req.param("realname").trim().isEmpty() || req.param("mobile").trim().isEmpty() || req.param("address").trim().isEmpty()) {
                return Reply.fail(21306, "请填写完整的收件信息");
            }
            a.addProperty("status", "1");
            a.addProperty("name", req.param("realname"));
            a.addProperty("phone", req.param("mobile"));
            a.addProperty("address", req.param("address"));
            JsonObject reply = Reply.ok(new JsonObject());
            reply.addProperty("message", "领取成功");
            return reply;
        });
        // a fresh exchange code {fre_id}
        r.signed("fun", "/api/award/renewCode", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请先登录");
            for (JsonObject o : state.table("order")) {
                if (u.id.equals(State.str(o, "fu_uid")) && State.str(o, "fre_id").equals(req.param("fre_id"))) {
                    o.addProperty("fre_return_code", code6());
                    return Reply.ok(o);
                }
            }
            return Reply.fail(21305, "兑换记录不存在");
        });
    }

    /** A channel prize the user won (one per user, made on first look). */
    private JsonObject channelAward(State.User u) {
        for (JsonObject a : state.table("channel_award")) if (u.id.equals(State.str(a, "fu_uid"))) return a;
        JsonObject a = new JsonObject();
        a.addProperty("fu_uid", u.id);
        a.addProperty("record_id", state.newId());
        a.addProperty("item_id", "901");
        a.addProperty("title", "节目互动奖品：纪念T恤");
        a.addProperty("cms_title", "周末节目互动");
        a.addProperty("channel_name", "新闻综合频道");
        a.addProperty("program", "周末关注");
        a.addProperty("pic_small", "{base}/upload/files/thumb.png");
        com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
        pics.add("{base}/upload/files/thumb.png");
        a.add("pics", pics);
        a.addProperty("item_info", "纪念T恤一件。");
        a.addProperty("status", "0");
        a.addProperty("end_mark", "0");
        a.addProperty("end_info", "领取截止：2027-12-31");
        a.addProperty("got_time", "中奖时间：2026-12-01");
        a.addProperty("way", "3");
        a.addProperty("way_text", "邮寄到家");
        a.addProperty("from", "新闻综合频道");
        a.addProperty("time", System.currentTimeMillis() / 1000);
        state.table("channel_award").add(a);
        return a;
    }

    private JsonObject awardPage(Req req, String kind) {
        State.User u = req.user();
        if (u == null) return Reply.fail(90006, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> from = state.table("exchange".equals(kind) ? "order" : "won");
        for (JsonObject o : from) if (u.id.equals(State.str(o, "fu_uid"))) rows.add(0, o);
        int page = req.page(), size = req.pageSize(15);
        return Reply.ok(Reply.paged(rows, page, size));
    }

    private List<JsonObject> commodities() {
        List<JsonObject> t = state.table("commodity");
        if (t.isEmpty()) {
            try {
                for (JsonElement e : state.seed("commodities").getAsJsonArray()) t.add(e.getAsJsonObject().deepCopy());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return t;
    }

    private JsonObject commodity(String id) {
        for (JsonObject c : commodities()) if (id.equals(State.str(c, "fa_id"))) return c;
        return null;
    }

    /** A commodity with its exchange state: 3 can be exchanged, 4 sold out. */
    private static JsonObject commodityJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("fa_exchange_status", c.get("fa_store").getAsLong() > 0 ? 3 : 4);
        return o;
    }

    private String code6() {
        return state.newSmsCode();
    }

    // ---- message centre (apiHost) ----

    private void registerMessages(Routes r) {
        r.signed("user", "/api/2/notice/lists", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            return Reply.ok(noticePage(notices(u), req.page(), u));
        });
        r.signed("user", "/api/2/noticepublic/lists", req -> Reply.ok(noticePage(notices(null), req.page(), null)));
        r.signed("user", "/api/2/notice/getnote", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            return oneNotice(notices(u), req.param("msgid"), u);
        });
        r.signed("user", "/api/2/noticepublic/getnote", req -> oneNotice(notices(null), req.param("msgid"), null));
        // mark read {msgid: id list joined by ","}
        r.signed("user", "/api/2/notice/setreaded", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            for (String id : req.param("msgid").split(",")) if (!id.trim().isEmpty()) state.set(readNotices(), u.id).add(id.trim());
            return Reply.ok(true);
        });
        r.signed("user", "/api/2/notice/del", req -> {
            State.User u = req.user();
            if (u == null) return Reply.fail(90006, "请重新登录");
            for (String id : req.param("msgid").split(",")) if (!id.trim().isEmpty()) state.set(deletedNotices(), u.id).add(id.trim());
            JsonObject reply = Reply.ok(true);
            reply.addProperty("message", "删除成功");
            return reply;
        });
        r.open("user", "/api/2/notice/getnew", req -> {
            State.User u = req.user();
            int n = 0;
            if (u != null) for (JsonObject m : notices(u)) if (m.get("ifreaded").getAsInt() == 0) n++;
            JsonObject o = new JsonObject();
            o.addProperty("newnum", n);
            return Reply.ok(o);
        });
        r.open("user", "/api/2/noticepublic/getnew", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("newnum", 0);
            return Reply.ok(o);
        });
    }

    // ---- "replies to me": one comment with its replies (commentHost) ----

    private void registerCommentDetail(Routes r) {
        r.signed("comment", "/api/Message/commentInfo", req -> {
            JsonObject c = null;
            for (JsonObject x : state.comments) if (State.str(x, "id").equals(req.param("commentid"))) c = x;
            if (c == null) return Reply.fail(21501, "评论不存在");
            JsonObject o = new JsonObject();
            o.add("comment", commentEntity(c, req.actor()));
            JsonObject content = new JsonObject();
            JsonObject a = state.article(State.str(c, "contentid"));
            content.addProperty("id", State.str(c, "contentid"));
            content.addProperty("contentid", State.str(c, "contentid"));
            content.addProperty("catid", State.str(c, "catid"));
            content.addProperty("module", State.str(c, "module"));
            content.addProperty("title", a == null ? "" : State.str(a, "title"));
            content.addProperty("img_url", a == null ? "" : State.str(a, "thumb"));
            content.addProperty("allow_comment", "1");
            o.add("content", content);
            JsonObject like = new JsonObject();
            like.addProperty("count", String.valueOf(state.set(state.commentLikes, State.str(c, "id")).size()));
            like.add("users", new com.google.gson.JsonArray());
            o.add("like", like);
            return Reply.ok(o);
        });
        r.signed("comment", "/api/Message/replyCommentList", req -> {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject x : state.comments) {
                if (State.str(x, "reply").equals(req.param("commentid"))) replies.add(0, commentEntity(x, req.actor()));
            }
            return Reply.ok(Reply.paged(replies, req.page(), req.pageSize(20)));
        });
    }

    private JsonObject commentEntity(JsonObject c, String actor) {
        JsonObject o = c.deepCopy();
        Set<String> who = state.set(state.commentLikes, State.str(c, "id"));
        o.addProperty("like_count", who.size());
        o.addProperty("like_status", who.contains(actor) ? "1" : "0");
        return o;
    }

    /** The notices a user sees (welcome, points, mall), or the public ones for a guest. */
    private List<JsonObject> notices(State.User u) {
        List<JsonObject> list = new ArrayList<>();
        try {
            for (JsonElement e : state.seed("notices").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                boolean isPublic = m.has("public") && m.get("public").getAsBoolean();
                if (u == null ? !isPublic : isPublic) continue;
                list.add(m);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) {
            String id = State.str(m, "id");
            if (u != null && state.set(deletedNotices(), u.id).contains(id)) continue;
            m.addProperty("ifreaded", u != null && state.set(readNotices(), u.id).contains(id) ? 1 : 0);
            if (u != null) {
                m.addProperty("to_uid", Integer.parseInt(u.id));
                m.addProperty("to_username", u.username);
            }
            out.add(m);
        }
        return out;
    }

    private JsonObject noticePage(List<JsonObject> all, int page, State.User u) {
        JsonObject o = new JsonObject();
        o.add("data", Reply.array(Reply.slice(all, page, 20)));
        o.add("pagebar", Reply.pagebar(page, 20, all.size()));
        return o;
    }

    private JsonObject oneNotice(List<JsonObject> all, String id, State.User u) {
        for (JsonObject m : all) {
            if (State.str(m, "id").equals(id)) {
                if (u != null) state.set(readNotices(), u.id).add(id);
                List<JsonObject> one = new ArrayList<>();
                one.add(m);
                return Reply.ok(noticePage(one, 1, u));
            }
        }
        return Reply.fail(21401, "消息不存在");
    }

    private final Map<String, Set<String>> readNotices = new HashMap<>();
    private final Map<String, Set<String>> deletedNotices = new HashMap<>();

    private Map<String, Set<String>> readNotices() {
        return readNotices;
    }

    private Map<String, Set<String>> deletedNotices() {
        return deletedNotices;
    }

    // ---- helpers ----

    /** A success whose message (shown by the app) is also its data. */
    private static JsonObject done(String message) {
        JsonObject o = Reply.ok(message);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject sendCode(String mobile) {
        if (mobile == null || mobile.isEmpty()) return Reply.fail(20301, "请输入手机号");
        String code = state.newSmsCode();
        state.smsCodes.put(mobile, code);
        System.out.println("stand-in server: SMS code for " + mobile + " is " + code);
        return done("验证码已发送");
    }

    /** The user's extra profile fields (created on first use). */
    private JsonObject profile(State.User u) {
        for (JsonObject p : state.table("profile")) if (u.id.equals(State.str(p, "userid"))) return p;
        JsonObject p = new JsonObject();
        p.addProperty("userid", u.id);
        state.table("profile").add(p);
        return p;
    }

    /** UserInfo with the profile extras: birthday, area, invite code. */
    private JsonObject withProfile(State.User u, JsonObject info) {
        JsonObject p = profile(u);
        if (p.has("birthday")) info.addProperty("birthday", State.str(p, "birthday"));
        if (p.has("area")) info.add("area", p.get("area"));
        info.addProperty("invite_code", inviteCode(u));
        boolean fake = false;
        for (JsonObject v : state.table("vest")) if (u.id.equals(State.str(v, "userid"))) fake = true;
        info.addProperty("is_fake", fake ? "1" : u.isFake);
        return info;
    }

    private static String inviteCode(State.User u) {
        return "P" + u.id;
    }

    private String storeFile(String prefix, byte[] bytes) {
        String path = "/upload/files/" + prefix + "_" + state.newId() + ".png";
        state.files.put(path, bytes);
        return "{base}" + path;
    }

    private List<JsonObject> addresses(State.User u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : state.table("address")) if (u.id.equals(State.str(a, "userid"))) mine.add(a);
        return mine;
    }

    private JsonObject address(State.User u, String id) {
        for (JsonObject a : addresses(u)) if (State.str(a, "id").equals(id)) return a;
        return null;
    }

    /** Add (id null) or edit an address {name, mobile, districtid, address, postcode, is_default}. */
    private JsonObject saveAddress(Req req, String id) {
        State.User u = req.user();
        if (u == null) return Reply.fail(90006, "请重新登录");
        if (req.param("name").trim().isEmpty()) return Reply.fail(20902, "请输入收货人姓名");
        if (req.param("mobile").trim().isEmpty()) return Reply.fail(20903, "请输入手机号码");
        if (req.param("address").trim().isEmpty()) return Reply.fail(20904, "请输入详细地址");
        JsonObject a = id == null ? new JsonObject() : address(u, id);
        if (a == null) return Reply.fail(20901, "收货地址不存在");
        if (id == null) {
            a.addProperty("id", state.newId());
            a.addProperty("userid", u.id);
            a.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            a.addProperty("is_default", addresses(u).isEmpty() || "1".equals(req.param("is_default")));
            state.table("address").add(a);
        }
        a.addProperty("name", req.param("name"));
        a.addProperty("mobile", req.param("mobile"));
        a.addProperty("area_id", req.param("districtid"));
        a.addProperty("address", req.param("address"));
        a.addProperty("postcode", req.param("postcode"));
        a.addProperty("address_base", areaName(req.param("districtid")));
        a.addProperty("modified_at", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject reply = Reply.ok(a);
        reply.addProperty("message", id == null ? "添加成功" : "修改成功");
        return reply;
    }

    /** id -> {parent_id, area_name} of the areas list the app bundles (its ActCityOne..Three). */
    private Map<String, JsonObject> areas;

    /** The district's province, city and district names, as "四川省成都市锦江区". */
    private String areaName(String districtId) {
        String name = "";
        for (JsonObject a = areas().get(districtId); a != null; a = areas.get(State.str(a, "parent_id"))) {
            String part = State.str(a, "area_name");
            if (!name.startsWith(part)) name = part + name;
        }
        return name;
    }

    private Map<String, JsonObject> areas() {
        if (areas == null) {
            areas = new HashMap<>();
            try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream("src/main/assets/areas.json"), StandardCharsets.UTF_8);
                 java.io.Reader tree = new java.io.InputStreamReader(new java.io.FileInputStream("src/main/assets/areatemp.json"), StandardCharsets.UTF_8)) {
                for (JsonElement e : com.google.gson.JsonParser.parseReader(in).getAsJsonArray()) {
                    areas.put(State.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
                }
                // the profile's region picker (AreaPickerPopup) reads areatemp.json: its districts too
                addAreas(com.google.gson.JsonParser.parseReader(tree).getAsJsonObject().getAsJsonArray("data"), "0");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return areas;
    }

    /** The areas of an areatemp.json level (children nested) not yet known, under their parent's id. */
    private void addAreas(com.google.gson.JsonArray level, String parentId) {
        for (JsonElement e : level) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("parent_id", parentId);
            areas.putIfAbsent(State.str(a, "id"), a);
            if (a.has("children")) addAreas(a.getAsJsonArray("children"), State.str(a, "id"));
        }
    }

    /** The main account a vest belongs to (the user itself when it is no vest). */
    private State.User owner(State.User u) {
        for (JsonObject v : state.table("vest")) {
            if (u.id.equals(State.str(v, "userid"))) {
                State.User o = state.users.get(State.str(v, "owner"));
                if (o != null) return o;
            }
        }
        return u;
    }

    private State.User ownedAccount(State.User owner, String username) {
        if (owner.username.equals(username)) return owner;
        for (JsonObject v : state.table("vest")) {
            State.User vu = state.users.get(State.str(v, "userid"));
            if (vu != null && owner.id.equals(State.str(v, "owner")) && vu.username.equals(username)) return vu;
        }
        return null;
    }

    private static JsonObject vestJson(State.User u, boolean main, boolean using) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.id);
        o.addProperty("username", u.username);
        o.addProperty("avatar", u.avatar);
        o.addProperty("is_main", main ? "1" : "0");
        o.addProperty("is_using", using ? "1" : "0");
        return o;
    }
}
