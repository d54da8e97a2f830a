/*
 * Builds and sends the app's user-account requests: addresses, passwords and verification codes,
 * registration and logout, profile fields, invite codes, area lookups, third-party login and
 * binding, and Vest entries. Every method except logout follows one path. It fills a JSONObject
 * with its arguments under the server's field names and passes it to ApiEndpoints.signJson. It
 * then asks ApiEndpoints.getSignature for a query string, appends that to
 * ApiEndpoints.Hosts.apiHost plus a path from ApiPaths, and posts the object's JSON text through
 * OkHttpUtils. logout instead sends a GET with no body. Results reach the caller only through the
 * JsonCallback passed in, because every method returns void; the only shared state is the lazily
 * created instance.
 */
package com.jalrirex.app.user.api;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.model.AreaStruct;
import com.jalrirex.app.user.model.BindError;
import com.jalrirex.app.user.model.Vest;
import com.jalrirex.app.user.constant.ApiPaths;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class UserApi2 {
    /**
     * Holds the single object handed out by getInstance. It stays null until the first getInstance
     * call, and because it is public, other code can also read or replace it directly.
     */
    public static UserApi2 instance;

    /**
     * The constructor is private, so code outside the class gets an object only through
     * getInstance.
     */
    private UserApi2() {
    }

    /**
     * Creates the object on the first call, while instance is still null, and returns that same
     * object on later calls. If instance is set back to null elsewhere, the next call builds a
     * fresh one.
     */
    public static UserApi2 getInstance() {
        if (instance == null) instance = new UserApi2();
        return instance;
    }

    /**
     * 修改用户地址
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param id          地址ID
     * @param name        收件人
     * @param districtid  区划信息
     * @param address     地址
     * @param postcode    邮政编码
     * @param mobile      联系电话
     * @param callback    返回结果
     */
    public void editAddress(String client, String _api_client, String id, String name, String districtid, String address, String postcode, String mobile, JsonCallback<SingleResult<UserAddress>> callback) {
        // Sends an edited address. The body carries client, id, name, districtid, address,
        // postcode and mobile, each under its parameter's name, and the reply is read as a
        // SingleResult of UserAddress.
        String url = ApiPaths.editAddressUrl;
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing JSON null, so
            // any null argument here is simply absent from the body.
            obj.put("client", client);
            obj.put("id", id);
            obj.put("name", name);
            obj.put("districtid", districtid);
            obj.put("address", address);
            obj.put("postcode", postcode);
            obj.put("mobile", mobile);

            // signJson runs on the filled object before getSignature reads it and before toString
            // serializes it, so the query string and the body both reflect the object as signJson
            // leaves it. A put moved below this line would land after both calls had already seen
            // the object.
            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            // The signature becomes the whole query string: with host H, path /p and signature s
            // the URL is H/p?s. The path is taken from ApiPaths at the start and only extended
            // here.
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            // Builds a POST with the shared headers, the JSON media type and the object's text as
            // the body; execute hands over the callback, which is the only way the response
            // reaches the caller.
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // Any exception in building, signing or sending is only printed. This method then
            // returns without calling the callback, so a caller waiting on it hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * 获取找回密码验证码
     *
     * @param username 用户名
     * @param type     用户名类型
     * @param callback 返回结果
     */
    public void getForgetPasswordCode(String username, String type, JsonCallback<SingleResult<String>> callback) {
        // Requests a password-recovery code; the body holds username and type under those names
        // before the UserSession.isLogin call and signing.
        String url = ApiPaths.getForgetPasswordCodeUrl;
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("type", type);
            // UserSession.isLogin runs before signing. An exception from it skips the request, and
            // the callback is not invoked.
            UserSession.isLogin();
            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户名
     *
     * @param client   应用ID
     * @param p_u_str  验证类型
     * @param callback 返回结果
     */
    public void changeUsername(String client, String p_u_str, JsonCallback<SingleResult<String>> callback) {
        // Sends a username change with client and p_u_str under their own names, and reads the
        // reply as a SingleResult of String.
        String url = ApiPaths.changeUsernameUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", client);
            jsonObject.put("p_u_str", p_u_str);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回密码
     *
     * @param change   字段
     * @param code     验证码
     * @param type     验证码类型
     * @param callback 返回结果
     */
    public void forgetPassword(String change, String code, String type, JsonCallback<SingleResult<String>> callback) {
        // Submits password recovery with change, code and type from the caller plus a fixed client
        // field.
        String url = ApiPaths.forgetPasswordUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // The client field is the literal "app" rather than a parameter, so every call of this
            // method sends the same value there.
            jsonObject.put("client", "app");
            jsonObject.put("change", change);
            jsonObject.put("code", code);
            jsonObject.put("type", type);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param client_id   用户ID
     * @param callback    返回结果
     */
    public void getUserInfo(String client, String _api_client, String client_id, JsonCallback<SingleResult<UserInfo>> callback) {
        // Fetches user information for client_id, with client also in the body, and reads the
        // reply as a SingleResult of UserInfo.
        String url = ApiPaths.profileIndexUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", client);
            jsonObject.put("client_id", client_id);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            // This URL puts "_version=v2&" ahead of the signature: host H, path /p and signature s
            // give H/p?_version=v2&s. No other method here adds a fixed query parameter before the
            // signature.
            url = ApiEndpoints.Hosts.apiHost + url + "?_version=v2&" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param password    密码
     * @param callback    返回结果
     */
    public void changePassword(String client, String _api_client, String password, JsonCallback<SingleResult<String>> callback) {
        // Sends a new password and reads the reply as a SingleResult of String.
        String url = ApiPaths.changePasswordUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // The body's client field is filled from _api_client, while editAddress and
            // setDefaultAddress fill theirs from the client parameter.
            jsonObject.put("client", _api_client);
            jsonObject.put("password", password);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认收货地址
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param id          地址ID
     * @param callback    返回结果
     */
    public void setDefaultAddress(String client, String _api_client, String id, JsonCallback<SingleResult<UserAddress>> callback) {
        // Marks one address as the default by sending client and the address id; the reply is read
        // as a SingleResult of UserAddress.
        String url = ApiPaths.setDefaultAddressUrl;
        JSONObject obj = new JSONObject();
        try {
            obj.put("client", client);
            obj.put("id", id);
            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取注册协议
     *
     * @param callback 返回结果
     */
    public void getRegisterLicense(JsonCallback<SingleResult<String>> callback) {
        // Fetches the registration license text. No fields are put in, so the signed object starts
        // empty and the body is whatever signJson leaves in it.
        String url = ApiPaths.registerLicenseUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除收货地址
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param id          地址ID
     * @param callback    返回结果
     */
    public void deleteAddress(String client, String _api_client, String id, JsonCallback<SingleResult<UserAddress>> callback) {
        // Deletes an address by id, with client also in the body; the reply is read as a
        // SingleResult of UserAddress.
        String url = ApiPaths.deleteAddressUrl;
        JSONObject obj = new JSONObject();
        try {
            obj.put("client", client);
            obj.put("id", id);

            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定邀请码
     *
     * @param invite_code 邀请码
     * @param client_id   用户ID
     * @param callback    返回结果
     */
    public void bindInviteCode(String invite_code, String client_id, JsonCallback callback) {
        // Sends invite_code and client_id under those names. The callback is a raw JsonCallback,
        // so this signature fixes no result type.
        String url = ApiPaths.updateInviteCodeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("invite_code", invite_code);
            jsonObject.put("client_id", client_id);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列出收货地址
     *
     * @param client      客户端参数
     * @param _api_client 验证信息
     * @param callback    返回结果
     */
    public void listAddresses(String client, String _api_client, JsonCallback<ListResult<UserAddress>> callback) {
        // Lists the user's addresses. Only client goes in the body, and the callback expects a
        // ListResult of UserAddress rather than a single result.
        String url = ApiPaths.listAddressUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", client);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方账号验证
     *
     * @param field    字段
     * @param value    需要验证的值
     * @param callback 返回结果
     */
    public void validateField(String openid, String field, String value, JsonCallback<SingleResult<BindError>> callback) {
        // Checks a field and value pair for a third-party account. Only field and value are put in
        // the body, and the reply is read as a SingleResult of BindError.
        String url = ApiPaths.checkBindUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("field", field);
            jsonObject.put("value", value);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     *
     * @param account_name 手机号码
     * @param is_continue  是否连续请求
     * @param type         验证码类型
     * @param callback     返回结果
     */
    public void sendVerifyCode(String account_name, boolean is_continue, String type, JsonCallback<SingleResult<Object>> callback) {
        // Requests a verification code for a phone number. Fields are set, UserSession.isLogin is
        // called, and then the object is signed and posted.
        String url = ApiPaths.getRegisterCodeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // account_name is stored under the key "mobile", not under its own name.
            jsonObject.put("mobile", account_name);
            // The boolean goes into the JSON as true or false, not as a string, so the server sees
            // a JSON boolean for isContinue.
            jsonObject.put("isContinue", is_continue);
            jsonObject.put("typeState", type);
            // UserSession.isLogin runs after the fields are set and before signing. If it throws,
            // the catch below swallows the exception and no request is made.
            UserSession.isLogin();
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据地址获取地址信息
     *
     * @param road_path 地址
     * @param client_id 用户ID
     * @param callback  返回结果
     */
    public void getAreaByAddress(String road_path, String client_id, JsonCallback<SingleResult<AreaStruct>> callback) {
        // Looks up area details from an address text and posts to ApiPaths.updateAreaUrl, the same
        // path getArea uses; the two differ only in which fields they put in.
        String url = ApiPaths.updateAreaUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", client_id);
            jsonObject.put("address", road_path);
            // position is always put as an empty string here, so the key is present in the body
            // alongside address even though this method takes no position argument.
            jsonObject.put("position", "");
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户信息
     *
     * @param field    字段
     * @param value    需要验证的值
     * @param callback 返回结果
     */
    public void updateField(String openid, String field, String value, JsonCallback<SingleResult<String>> callback) {
        // Sends a field and value pair to ApiPaths.changeProfileUrl. The body has the same shape
        // as validateField's, but the path differs and the reply is read as a SingleResult of
        // String.
        String url = ApiPaths.changeProfileUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("field", field);
            jsonObject.put("value", value);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交注销验证码
     *
     * @param code     验证码
     * @param callback 返回结果
     */
    public void checkCode(String code, JsonCallback callback) {
        // Submits the code for unregistering. Unlike most methods, the host is joined to the path
        // before the try block, and the signature is appended afterwards.
        String url = ApiPaths.unregisterUrl;
        url = ApiEndpoints.Hosts.apiHost + url;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            // Appending here gives the same final form as elsewhere, H/p?s, because url already
            // holds host and path.
            url = url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (JSONException e) {
            // Only JSONException is caught here. Runtime exceptions from signing, URL building or
            // OkHttpUtils are not caught and propagate to the caller, whereas most other methods
            // catch every Exception.
            e.printStackTrace();
        }
    }

    /**
     * 列出马甲
     *
     * @param client   客户端参数
     * @param callback 返回结果
     */
    public void listVests(String client, JsonCallback<ListResult<Vest>> callback) {
        // Lists Vest entries with an empty signed body, and reads the reply as a ListResult of
        // Vest.
        String url = ApiPaths.myFakeUrl;
        JSONObject obj = new JSONObject();
        try {
            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     *
     * @param certify     验证码
     * @param username    用户名
     * @param hash_pass   密码
     * @param is_continue 是否连续请求
     * @param source_url  推荐人手机号
     * @param callback    返回结果
     */
    public void register(String certify, String username, String hash_pass, boolean is_continue, String source_url, JsonCallback<SingleResult<Object>> callback) {
        // Registers an account and reads the reply as a SingleResult of Object.
        String url = ApiPaths.registerUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // Parameters go under keys that differ from their names: certify under auth, username
            // under mobile, hash_pass under code and source_url under referrerMobile. is_continue
            // goes under isContinue as a JSON boolean.
            jsonObject.put("auth", certify);
            jsonObject.put("mobile", username);
            jsonObject.put("isContinue", is_continue);
            jsonObject.put("code", hash_pass);
            jsonObject.put("referrerMobile", source_url);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除马甲
     *
     * @param client   客户端参数
     * @param username 用户名
     * @param callback 返回结果
     */
    public void deleteVest(String client, String username, JsonCallback<SingleResult<String>> callback) {
        // Deletes a Vest entry; only username is put in the body.
        String url = ApiPaths.deleteFakeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户邀请码
     *
     * @param client_id 用户id
     * @param callback  返回结果
     */
    public void getInviteCode(String client_id, JsonCallback callback) {
        // Fetches the user's invite code by client_id. The raw JsonCallback fixes no result type,
        // as in bindInviteCode.
        String url = ApiPaths.getInviteCodeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", client_id);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加地址
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param name        收件人姓名
     * @param districtid  区划id
     * @param address     地址
     * @param postcode    邮政编码
     * @param is_default  是否默认
     * @param mobile      联系电话
     * @param callback    返回结果
     */
    public void addAddress(String client, String _api_client, String name, String districtid, String address, String postcode, String is_default, String mobile, JsonCallback<SingleResult<UserAddress>> callback) {
        // Adds a new address with client, name, districtid, address, postcode, is_default and
        // mobile, and reads the reply as a SingleResult of UserAddress.
        String url = ApiPaths.addAddressUrl;
        JSONObject obj = new JSONObject();
        try {
            obj.put("client", client);
            obj.put("name", name);
            obj.put("districtid", districtid);
            obj.put("address", address);
            obj.put("postcode", postcode);
            // is_default is a String parameter, so it is sent as a JSON string, whatever text the
            // caller passes.
            obj.put("is_default", is_default);
            obj.put("mobile", mobile);

            ApiEndpoints.signJson(obj);
            String signature = ApiEndpoints.getSignature(obj);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     *
     * @param callback 返回结果
     */
    public void logout(JsonCallback<SingleResult<String>> callback) {
        // Logs out. This is the only method that sends a GET, and the only one that never calls
        // signJson.
        String url = ApiPaths.logoutUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // getSignature reads an object that has no fields and was never passed to signJson;
            // the resulting string still becomes the query, as in H/p?s.
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            // The GET uses getCommonHeaders rather than getHeaders and sets neither a media type
            // nor a body, so the signature in the URL is all this request carries.
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证手机号码是否存在
     *
     * @param client      客户端参数
     * @param _api_client 校验参数
     * @param certify     手机号码
     * @param veri_code   验证码
     * @param is_continue 是否连续请求
     * @param type        短信验证码类型
     * @param callback    返回结果
     */
    public void verifyCertify(String client, String _api_client, String certify, String veri_code, boolean is_continue, String type, JsonCallback<SingleResult<String>> callback) {
        // Checks a phone number and code. It sends client, certify, code, isContinue as a JSON
        // boolean and typeState, and reads the reply as a SingleResult of String.
        String url = ApiPaths.certifyMobileUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", client);
            jsonObject.put("certify", certify);
            jsonObject.put("code", veri_code);
            jsonObject.put("isContinue", is_continue);
            jsonObject.put("typeState", type);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录
     *
     * @param openid       第三方openId
     * @param platform     第三方平台参数
     * @param access_token 第三方平台token
     * @param map          获取的个人信息
     * @param callback     返回结果
     */
    public void loginThirdParty(String openid, String platform, String access_token, HashMap<String, Object> map, JsonCallback<SingleResult<UserInfo>> callback) {
        // Logs in through a third-party platform and reads the reply as a SingleResult of
        // UserInfo.
        String url = ApiPaths.thirdPartLoginUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("platform", platform);
            // The map is wrapped in a JSONObject, so userinfo goes out as a nested JSON object,
            // not as a quoted string.
            jsonObject.put("userinfo", new JSONObject(map));
            jsonObject.put("access_token", access_token);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机号码
     *
     * @param client     客户端参数
     * @param mobile     手机号码
     * @param is_mobile  认证信息
     * @param is_rebind  验证码
     * @param is_sup_log 是否解绑
     * @param callback   返回结果
     */
    public void bindMobile(String client, String mobile, String is_mobile, String is_rebind, boolean is_sup_log, JsonCallback<SingleResult<String>> callback) {
        // Binds a phone number and reads the reply as a SingleResult of String.
        String url = ApiPaths.bindMobileUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys follow the server, not the parameter names: mobile under mobile, is_mobile
            // under certify, is_rebind under code, and is_sup_log as a JSON boolean under unbind.
            jsonObject.put("mobile", mobile);
            jsonObject.put("certify", is_mobile);
            jsonObject.put("code", is_rebind);
            jsonObject.put("unbind", is_sup_log);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定第三方
     *
     * @param unbind       是否解绑
     * @param client       客户端参数
     * @param openid       第三方openId
     * @param platform     第三方平台参数
     * @param access_token 第三方平台token
     * @param userinfo     获取的个人信息
     * @param callback     返回结果
     */
    public void bindThirdParty(boolean unbind, String client, String openid, String platform, String access_token, HashMap<String, Object> userinfo, JsonCallback<SingleResult<UserInfo>> callback) {
        // Binds a third-party account, or unbinds it when unbind is true. It sends openid,
        // platform, unbind, a nested userinfo object built from the map, and access_token.
        String url = ApiPaths.bindThirdPartUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("platform", platform);
            jsonObject.put("unbind", unbind);
            jsonObject.put("userinfo", new JSONObject(userinfo));
            jsonObject.put("access_token", access_token);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑绑号
     *
     * @param userId      用户ID
     * @param client      客户端参数
     * @param openid      第三方openId
     * @param _api_client 第三方平台参数
     * @param callback    返回结果
     */
    public void unbindThirdParty(String userId, String client, String openid, String _api_client, JsonCallback<SingleResult<String>> callback) {
        // Removes a third-party binding and reads the reply as a SingleResult of String.
        String url = ApiPaths.unbindThirdPartUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            // _api_client is sent under the key platform, and userId under the lowercase key
            // userid.
            jsonObject.put("platform", _api_client);
            jsonObject.put("userid", userId);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加马甲
     *
     * @param signature   认证信息
     * @param title       昵称
     * @param icon        头像
     * @param callback    返回结果
     */
    public void addVest(String signature, String title, String icon, JsonCallback<SingleResult<String>> callback) {
        // Adds a Vest entry and reads the reply as a SingleResult of String.
        String url = ApiPaths.addFakeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // title is stored under username and icon under avatar.
            jsonObject.put("username", title);
            jsonObject.put("avatar", icon);
            ApiEndpoints.signJson(jsonObject);
            // The query signature is held in signature_ because the parameter list already uses
            // the name signature, and Java does not let a local variable reuse it.
            String signature_ = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature_;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换马甲
     *
     * @param client   客户端参数
     * @param u_str    用户名
     * @param callback 返回结果
     */
    public void changeVest(String client, String u_str, JsonCallback<SingleResult<String>> callback) {
        // Switches to another Vest entry; only u_str is sent, under the key username.
        String url = ApiPaths.changeFakeUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", u_str);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取区域信息
     *
     * @param mode        是否区域ID
     * @param value       区域ID或其它
     * @param client_id   用户ID
     * @param callback    返回结果
     */
    public void getArea(boolean mode, String value, String client_id, JsonCallback<SingleResult<AreaStruct>> callback) {
        // Fetches area details from ApiPaths.updateAreaUrl, the same path as getAreaByAddress.
        String url = ApiPaths.updateAreaUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // mode selects exactly one key for value. getArea(true, "12", c) sends area_id "12"
            // and client_id c, while getArea(false, "12", c) sends position "12" and client_id c
            // instead.
            if (mode)
                jsonObject.put("area_id", value);
            else
                jsonObject.put("position", value);
            jsonObject.put("client_id", client_id);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = ApiEndpoints.Hosts.apiHost + url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取注销验证码
     *
     * @param mobile   手机号码
     * @param callback 返回结果
     */
    public void getUnregisterCode(String mobile, JsonCallback callback) {
        // Requests an unregister code for a phone number, built like checkCode, with the host
        // joined to the path before the try block.
        String url = ApiPaths.getUnregisterCodeUrl;
        url = ApiEndpoints.Hosts.apiHost + url;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            url = url + "?" + signature;
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(callback);
        } catch (JSONException e) {
            // As in checkCode, only JSONException is caught, so runtime exceptions from signing,
            // URL building or OkHttpUtils propagate to the caller and the callback is not called.
            e.printStackTrace();
        }
    }
}
