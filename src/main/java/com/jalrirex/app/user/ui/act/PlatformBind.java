/*
 * Screen for binding a phone number. The phone and an unbind flag come from the launch extras. The
 * get-code button asks the server for a verification code for that phone, with sendCodeCallback
 * taking the reply. The header's right button, labelled 确定, goes to PlatformBindHeaderListener.
 * The 60-second countdown timer is cancelled in onDestroy.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 绑定手机号
 */
public class PlatformBind extends BaseActivity {

    //标题
    private HeaderView headerView;

    String phone;
    ClearEditText codeEdit;
    TextView getCodeView;
    ClearEditText pwdEdit;
    ClearEditText pwdAgainEdit;

    /**
     * Stays false unless the launch extras carry unbind set to true.
     */
    boolean unbind = false;

    private int countdownSeconds = 60;

    /**
     * countdownSeconds is declared above, so it is already 60 here: 60000 ms in ticks of 1000 ms.
     */
    CountDownTimer countDownTimer = new BindCodeCountDownTimer(this, countdownSeconds * 1000, 1000);

    JsonCallback<SingleResult<String>> submitCallback = new PlatformBindSubmitCallback(this);

    JsonCallback<SingleResult<Object>> sendCodeCallback = new PlatformBindSendCodeCallback(this);

    public void initData() {
        // Without extras, phone stays null and unbind stays false, so a code request only shows
        // the empty-phone toast.
        if (getIntent().getExtras() != null) {
            this.phone = getIntent().getExtras().getString("phone");
            this.unbind = getIntent().getExtras().getBoolean("unbind", false);
        }
        getCodeView.setOnClickListener(this);
    }

    public void initView() {
        this.codeEdit = (ClearEditText) findViewById(R.id.edit_code);
        this.getCodeView = (TextView) findViewById(R.id.btn_get_code);
        this.pwdEdit = (ClearEditText) findViewById(R.id.new_pwd);
        this.pwdAgainEdit = (ClearEditText) findViewById(R.id.new_pwd_again);
        this.headerView = (HeaderView) findViewById(R.id.header_view);
        // Uses pageName, which onCreate sets before it calls initView.
        this.headerView.setTitle(this.pageName);
        this.headerView.setRightVisibility(true);
        this.headerView.setRightName("确定");
        this.headerView.setClickCallback(new PlatformBindHeaderListener(this));

    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_code) {
            if (ObjectUtils.isNotEmpty(phone)) {
                showLoading("请稍候...");
                // true and "check" are passed unchanged; the reply goes to sendCodeCallback, and
                // the loading indicator shown here stays up until that callback handles it.
                UserApi2.getInstance().sendVerifyCode(phone, true,"check", sendCodeCallback);
            } else {
                ToastUtil.show(context, "手机号为空");
            }
        }
    }

    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_platform_bind_phone);
        this.pageName = "绑定手机号";
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown after the base teardown, so no further ticks arrive.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
