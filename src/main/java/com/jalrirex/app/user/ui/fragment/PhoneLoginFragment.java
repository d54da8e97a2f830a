/*
 * Signs in with an account and a password through UserApi and prefills the account with the last
 * saved username. A click checks both trimmed fields and sends them; the asynchronous callback
 * then either stores the session and closes the host, or shows a message. The callback checks that
 * the fragment still has an activity before it touches one, because the response can arrive after
 * the user has left.
 */
package com.jalrirex.app.user.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.JPushHelper;
import com.jalrirex.app.common.util.PasswordUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * Password form of OtherLoginActivity: account and password go to /api/2/login as the login
 * page does; on success the host activity returns RESULT_OK.
 */
public class PhoneLoginFragment extends Fragment {

    private EditText accountEt, pwdEt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_phone_login, container, false);
        accountEt = view.findViewById(R.id.login_account_et);
        pwdEt = view.findViewById(R.id.login_pwd_et);
        // Prefills the name saved after the last successful login on this form, so a returning
        // user only types the password.
        accountEt.setText(UserPrefs.getUsername());
        view.findViewById(R.id.login_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return view;
    }

    void login() {
        // Both fields are trimmed, so surrounding spaces are neither checked nor sent, and the
        // trimmed password is also the one that gets stored.
        final String account = accountEt.getText().toString().trim();
        final String password = pwdEt.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(account) || !ObjectUtils.isNotEmpty(password)) {
            ToastUtil.show(getActivity(), "用户名或密码不能为空");
            return;
        }
        // The callback runs after the request returns, so it reads account and password from these
        // final locals rather than from the fields, which may have changed by then.
        UserApi.getInstance().loginWithCode(account, password, "", null, null, new JsonCallback<SingleResult<UserInfo>>() {
            @Override
            public void onError(Call call, Exception e) {
                // getString needs an attached fragment, so nothing is shown once the fragment has
                // no activity.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), getString(R.string.common_http_error));
                }
            }

            @Override
            public void onResponse(SingleResult<UserInfo> response) {
                Activity activity = getActivity();
                if (activity == null || response == null) {
                    return;
                }
                // Success needs both code 0 and non-empty data; a code 0 without a user falls
                // through to the failure toast.
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                    UserInfo info = response.getData();
                    // The password is kept on the user only in the form PasswordUtil.encrypt
                    // produces, and is set before the session is saved.
                    info.setPwd(PasswordUtil.encrypt(password));
                    UserSession.saveUserInfo(info);
                    UserPrefs.saveUsername(account);
                    JPushHelper.initJPush();
                    // The session, the username and push setup are all done before the result is
                    // set and the host finishes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // Shows the server's message when there is one, otherwise a fixed login-failed
                    // text.
                    ToastUtil.show(activity, ObjectUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "登录失败");
                }
            }
        });
    }
}
