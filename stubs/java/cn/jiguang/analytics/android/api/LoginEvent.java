// Stand-in for JAnalytics (cn.jiguang.analytics.android.api): a login event.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {
    final String loginMethod;
    final boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }
}
