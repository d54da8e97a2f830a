/*
 * Lets a user reset a password using a user name or email. One button asks the server for a reset
 * code. Another reads and validates the form, then submits a key built from account and passwords
 * together with the code. The callbacks created in field initializers receive the server replies.
 * resetPasswordOrFinish logs in with the stored account and password or closes the page, and
 * finishWithResult closes the page with those values as result extras. The countdown timer is
 * cancelled in onDestroy.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.OneButtonPopup;
import com.jalrirex.app.common.ui.popup.PositionCallback;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.api.UserApi2;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 用户名或邮箱找回密码
 */
public class NXFindPwdByMailActivity extends BaseActivity {

    //标题
    private HeaderView headerView;

    /**
     * account and password are package-private. They hold the trimmed input from the last submit,
     * and finishWithResult and resetPasswordOrFinish read them.
     */
    String password;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText repwdEdit;
    private TextView submitView;
    TextView getCodeView;

    private String confirmPassword;
    String account;
    private String code;

    private OneButtonPopup gestureHelper = null;

    private boolean alive = true;

    private int countdownSeconds = 60;

    /**
     * Field initializers run in declaration order, so countdownSeconds is already 60 here: the
     * timer runs 60 * 1000 = 60000 ms with a tick every 1000 ms. If the field were declared after
     * this line, it would still be 0 at this point.
     */
    CountDownTimer countDownTimer = new MailCodeCountDownTimer(this, countdownSeconds * 1000, 1000);

    /**
     * Both callbacks hold this activity. submitCallback receives the forgetPassword reply, and
     * loginCallback receives the login reply from resetPasswordOrFinish.
     */
    JsonCallback<SingleResult<String>> submitCallback = new MailResetCallback(this);

    JsonCallback<SingleResult<UserInfo>> loginCallback = new MailLoginCallback(this);

    /**
     * Returns null when the input passes, otherwise the first message that applies: empty account,
     * then an empty password or confirmation, then a mismatch. For example, password "abc" with
     * confirmation "abd" yields the mismatch message.
     */
    private String validateInput() {
        String msg = null;
        if (!ObjectUtils.isNotEmpty(account)) {
            msg = "请输入用户名/邮箱";
        } else if (!ObjectUtils.isNotEmpty(confirmPassword) || !ObjectUtils.isNotEmpty(password)) {
            msg = "请输入密码";
        } else if (!password.equals(confirmPassword)) {
            msg = "两次密码不一致，请重新输入";
        }
        return msg;
    }

    /**
     * All four fields are read and trimmed into instance fields before validation, so
     * validateInput and the later result and login steps see the same values.
     */
    private void submitForm() {
        account = mobileEdit.getText().toString().trim();
        code = codeEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        confirmPassword = repwdEdit.getText().toString().trim();
        String msg = validateInput();
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtil.show(context, msg);
        } else {
            // SecTool.encode2 combines account, password and confirmation into the single key
            // argument. The code is sent separately, and "1" is passed unchanged as the third
            // argument.
            String key = SecTool.encode2(new String[]{account, password, confirmPassword});
            showLoading("数据提交中...");
            UserApi2.getInstance().forgetPassword(key, code, "1", submitCallback);
        }
    }

    /**
     * Must run after initView, because it sets listeners on submitView and getCodeView; the
     * activity itself handles both clicks in onClick.
     */
    public void initData() {
        gestureHelper = new OneButtonPopup((Activity) context, new GestureCallback());
        submitView.setOnClickListener(this);
        //发送验证码
        getCodeView.setOnClickListener(this);
    }

    public void initView() {
        mobileEdit = (EditText) findViewById(R.id.reg_mobile_et);
        codeEdit = (EditText) findViewById(R.id.reg_yzm_et);
        pwdEdit = (EditText) findViewById(R.id.reg_pwd_et);
        repwdEdit = (EditText) findViewById(R.id.reg_repwd_et);
        submitView = (TextView) findViewById(R.id.submit_tv);
        getCodeView = (TextView) findViewById(R.id.getIdentifyingCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_tv) {
            submitForm();
        } else if (id == R.id.getIdentifyingCode) {
            // This local variable is not trimmed and does not update the account field, so the
            // code request sends the raw text of the account box.
            String account = mobileEdit.getText().toString();
            if (!ObjectUtils.isNotEmpty(account)) {
                ToastUtil.show(context, "请输入用户名/邮箱");
            } else {
                showLoading("数据提交中....");
                UserApi2.getInstance().getForgetPasswordCode(mobileEdit.getText().toString(), "1", new MailCodeSendCallback(this));
            }
        }
    }

    /**
     * All three kinds of touch callback hand the tap coordinates to
     * ClickUtil.hideKeyboardIfTappedOutside.
     */
    class GestureCallback implements PositionCallback {

        @Override
        public void onItemClick(float x, float y) {
            ClickUtil.hideKeyboardIfTappedOutside(context, x, y);
        }

        @Override
        public void onItemLongClick(float x, float y) {
            ClickUtil.hideKeyboardIfTappedOutside(context, x, y);
        }

        @Override
        public void onItemClickWithData(float x, float y, Object data) {
            ClickUtil.hideKeyboardIfTappedOutside(context, x, y);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_pwd_email);
        initPage();
    }

    @Override
    public void onDestroy() {
        alive = false;
        // Cancelling stops further onTick and onFinish calls, so the timer no longer touches views
        // of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * context must be set before initData, which builds the popup from it. initView must come
     * before initData, because initData sets listeners on the views that initView looks up.
     */
    void initPage() {
        context = this;
        pageName = getResources().getString(R.string.NXFindPwdByMailActivity);
        initHeader();
        initView();
        initData();
    }

    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle("用户名或邮箱找回密码");
        headerView.setClickCallback(new MailHeaderListener(this));
    }

    /**
     * 关闭页面并带回数据
     *
     * @param isOk true 返回 RESULT_OK, false 返回 RESULT_CANCELED
     */
    final void finishWithResult(boolean isOk) {
        // Extras are added only when account or password is non-empty. After a submit with an
        // account, the caller gets both mobile and pwd; a page closed before any submit returns an
        // intent with no extras.
        Intent it = new Intent();
        if (ObjectUtils.isNotEmpty(account) || ObjectUtils.isNotEmpty(password)) {
            it.putExtra("mobile", account);
            it.putExtra("pwd", password);
        }
        if (isOk) {
            this.setResult(Activity.RESULT_OK, it);
        } else {
            this.setResult(Activity.RESULT_CANCELED, it);
        }
        finish();
    }

    /**
     * 找回密码成功后用账号和新密码登录
     */
    final void resetPasswordOrFinish() {
        // When both account and password are empty, the page closes as cancelled. When either one
        // is set, it logs in with account and password as the first two arguments, three nulls
        // after them, and loginCallback taking the reply.
        if (!ObjectUtils.isNotEmpty(account) && !ObjectUtils.isNotEmpty(password)) {
            finishWithResult(false);
        } else {
            showLoading("找回密码成功,登录中.....");
            UserApi.getInstance().loginWithCode(account, password, null, null, null, loginCallback);
        }
    }
}
