// Stand-in for JVerification (cn.jiguang.verifysdk.api): one-tap login result.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
