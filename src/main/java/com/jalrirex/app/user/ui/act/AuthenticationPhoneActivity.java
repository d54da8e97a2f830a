/*
 * Runs the code-then-verify flow for a phone number in one of two modes, certify or change. The
 * isChange extra fixes the mode in onCreate, and it goes to both server calls as typeState. The
 * get-code button resets the continue flag and calls requestVerifyCode. The submit button runs
 * submitCode. startCountdown, showFirstAuthDialog and showSecondAuthDialog are package-private so
 * the reply callbacks can reach them. The countdown runs on a java.util.Timer whose task gets this
 * activity, and countdownHandler is created on the main thread.
 */
package com.jalrirex.app.user.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;

import java.util.Timer;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 手机认证: verifies (or, with the extra isChange, changes) the account's phone number. A code is
 * sent through /api/2/register/getcode, then phone and code go to /api/2/certify/mobile. Code 20304
 * (number bound elsewhere) asks first whether to send anyway, then whether to move the number over.
 */
@Route(path = "/universal_user/AuthenticationPhone")
public class AuthenticationPhoneActivity extends BaseActivity {

    Handler countdownHandler = new AuthenticationPhoneHandler(this);
    /**
     * Seconds left in the countdown; reset to 60 on each startCountdown.
     */
    int countdownSeconds = 60;
    TextView countdownText;
    Timer countdownTimer;
    TextView getCodeButton;
    /** "yes" once the user agreed to go on with a number that is bound elsewhere. */
    String pendingFlag = "no";
    private EditText phoneEt, codeEt;
    private String typeState = "certify";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authentication_phone);
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        typeState = isChange ? "change" : "certify";
        pageName = isChange ? "更换手机号" : "手机认证";
        HeaderView header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle(pageName);
        header.setClickCallback(new AuthenticationPhoneHeaderListener(this));
        phoneEt = (EditText) findViewById(R.id.auth_phone_et);
        codeEt = (EditText) findViewById(R.id.auth_code_et);
        getCodeButton = (TextView) findViewById(R.id.auth_get_code_tv);
        countdownText = (TextView) findViewById(R.id.auth_countdown_tv);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.auth_submit_tv).setOnClickListener(this);
        // The number is prefilled only when certifying and the session knows a mobile, so the
        // change flow always starts with an empty box.
        if (!isChange && UserSession.getUserInfo() != null && ObjectUtils.isNotEmpty(UserSession.getUserInfo().getMobile())) {
            phoneEt.setText(UserSession.getUserInfo().getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.auth_get_code_tv) {
            // A fresh tap always starts without the continue flag, so an earlier agreement is not
            // reused for another number.
            pendingFlag = "no";
            requestVerifyCode(pendingFlag);
        } else if (v.getId() == R.id.auth_submit_tv) {
            submitCode(false);
        }
    }

    void requestVerifyCode(String flag) {
        String phone = phoneEt.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(phone)) {
            ToastUtil.show(context, "请输入手机号");
            return;
        }
        showLoading("数据提交中...");
        // The flag becomes a boolean here: only "yes" asks the server to send a code even though
        // the number is bound elsewhere.
        UserApi2.getInstance().sendVerifyCode(phone, "yes".equals(flag), typeState, new AuthPhoneSendCallback(this));
    }

    private void submitCode(boolean isContinue) {
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(phone)) {
            ToastUtil.show(context, "请输入手机号");
            return;
        }
        if (!ObjectUtils.isNotEmpty(code)) {
            ToastUtil.show(context, "请输入验证码");
            return;
        }
        showLoading("数据提交中...");
        // For verification the phone goes through SecTool.encode2 as a one-element array, while
        // sendVerifyCode above gets it as plain text.
        UserApi2.getInstance().verifyCertify("app", UserSession.getAuth(), SecTool.encode2(new String[]{phone}), code,
                isContinue, typeState, new AuthPhoneVerifyCallback(this));
    }

    void startCountdown() {
        countdownSeconds = 60;
        getCodeButton.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
        // Any earlier timer is cancelled first so that two tasks never count down at once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // Delay 0 and period 1000 ms: the task runs at once and then every second, on the timer's
        // own thread rather than the main thread.
        countdownTimer.schedule(new AuthenticationPhoneCountdownTask(this), 0, 1000);
    }

    void showFirstAuthDialog(String msg) {
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.common_notice_title))
                .setMessage(msg)
                .setPositiveButton("确定", new ConfirmDialogListener(this))
                .setNegativeButton("取消", new AuthDismissListener(this))
                .show();
    }

    void showSecondAuthDialog(String msg) {
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.common_notice_title))
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The retry sends the same phone and code with isContinue true; the dialog
                        // is dismissed before the new request starts.
                        submitCode(true);
                    }
                })
                .setNegativeButton("取消", new AuthPhoneDismissListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread so that no tick reaches the activity after it is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
