// Stand-in for JVerification (cn.jiguang.verifysdk.api): pre-login result.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
