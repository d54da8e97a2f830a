/*
 * Resets a password by phone and then signs in with it. The user requests an SMS code through
 * getForgetPasswordCode. submit() then validates the input, encodes mobile and both passwords with
 * SecTool.encode2 and sends them with the code to forgetPassword. resetPasswordAndLogin() logs in
 * with the stored mobile and password, and finishWithResult() returns them to the caller as
 * "mobile" and "pwd" extras. codeTimer is cancelled in onDestroy.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.OneButtonPopup;
import com.jalrirex.app.common.ui.popup.PositionCallback;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.api.UserApi2;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * <p>描述：找回密码界面 </p>
 */
public class NXFindPwdActivity extends BaseActivity {

    private HeaderView headerView;
    private ClearEditText mobileEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText repeatPwdEdit;
    private TextView submitButton;
    TextView getCodeButton;

    /**
     * Filled by submit() and reused by resetPasswordAndLogin and finishWithResult, so they must be
     * set before either runs.
     */
    String mobile;
    String password;
    private String repeatPassword;
    private String verifyCode;
    private OneButtonPopup gestureHelper = null;
    private boolean isActive=true;

    /**
     * Declared before codeTimer so its 60 is already set when the timer is built: 60 * 1000 gives
     * a 60000 ms countdown with 1000 ms ticks.
     */
    private int countdownSeconds = 60;
    CountDownTimer codeTimer  = new CodeCountDownTimer2(this, countdownSeconds*1000, 1000L);

    /**
     * resetCallback takes the forgetPassword reply; resetLoginCallback takes the reply of the
     * follow-up login.
     */
    JsonCallback<SingleResult<String>> resetCallback = new NXFindPwdResetCallback(this);
    JsonCallback<SingleResult<UserInfo>> resetLoginCallback = new NXFindPwdLoginCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.act_find_pwd);
        initPage();
    }

    /**
     * context and pageName are set first because initHeader uses both for the status bar and the
     * title.
     */
    void initPage() {
        context = this;
        pageName = getResources().getString(R.string.NXFindPwdActivity);
        initHeader();
        initView();
        initData();
    }

    protected void initHeader(){
        headerView=(HeaderView) findViewById(R.id.header_view);
        headerView.setStatusBarColor(context,getResources().getColor(R.color.white));
        headerView.setTitle(pageName);
        headerView.setBackground(R.color.white);
        headerView.setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
        headerView.setLeftIcon(R.drawable.common_icon_back,(int)getResources().getDimension(R.dimen.dp20),(int)getResources().getDimension(R.dimen.dp20));
        headerView.setClickCallback(new NxFindPwdHeaderCallback(this));
    }

    //初始化界面控件和相关数据
    public void initData() {
        // The cast holds because context was set to this activity in initPage().
        gestureHelper = new OneButtonPopup((Activity) context,new PointerEventListener());

        //对事件添加点击监听
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    public void initView() {
        mobileEdit = (ClearEditText) findViewById(R.id.reg_mobile_et);
        mobileEdit.enablePhoneFormat();
        codeEdit = (EditText) findViewById(R.id.reg_yzm_et);
        pwdEdit = (EditText) findViewById(R.id.reg_pwd_et);
        repeatPwdEdit = (EditText) findViewById(R.id.reg_repwd_et);
        submitButton = (TextView) findViewById(R.id.submit_tv);
        getCodeButton = (TextView) findViewById(R.id.getIdentifyingCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_tv) {//确认
            submit();
        }else if(id==R.id.getIdentifyingCode){//获取验证码
            // Spaces are removed before sending, so "123 4567 8901" goes out as "12345678901"; an
            // empty result stops with a toast and sends no request.
            String mobileStr= mobileEdit.getText().toString().replace(" ","");
            if(!ObjectUtils.isNotEmpty(mobileStr)){
                ToastUtil.show(context,"请输入手机号");
                return;
            }
            showLoading("数据提交中....");
    //发送获取验证码请求
    UserApi2.getInstance().getForgetPasswordCode(mobileStr, "0", new NxFindPwdSendCallback(this));


        }
    }

    //提交找回密码请求
    private void submit() {
        mobile = mobileEdit.getText().toString().replace(" ","");
        verifyCode = codeEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        repeatPassword = repeatPwdEdit.getText().toString().trim();
        // validateInput returns the first problem found, or null; the code itself is not checked,
        // so an empty code still reaches the server.
        String message = validateInput();
        if (ObjectUtils.isNotEmpty(message)) {
            ToastUtil.show(context, message);
        }else {
            // Mobile, password and repeat are encoded together into one sign value, while
            // verifyCode is sent on its own.
            String sign = SecTool.encode2(new String[]{mobile, password, repeatPassword});
            showLoading("数据提交中...");
            UserApi2.getInstance().forgetPassword(sign,verifyCode,"0",resetCallback);
        }
    }

    //数据校验
    private String validateInput() {
        // Checks run in order: mobile, then both passwords non-empty, then equality. For example,
        // "abc" and "abd" give the mismatch message, and because the inputs arrive trimmed, " abc"
        // matches "abc".
        if (!ObjectUtils.isNotEmpty(mobile)) {
            return "请输入手机号";
        }else if (!ObjectUtils.isNotEmpty(repeatPassword)||!ObjectUtils.isNotEmpty(password)) {
            return "密码不能为空";
        }else if (!password.equals(repeatPassword)) {
            return "两次密码不一致，请重新输入";
        }
        return null;
    }

    /**
     * 找回密码成功后，使用找回密码的账号和密码再次登录
     */
    final void resetPasswordAndLogin() {
        // Logs in when either mobile or password is non-empty; with both empty it returns
        // RESULT_CANCELED through finishWithResult(false).
        if(ObjectUtils.isNotEmpty(mobile)||ObjectUtils.isNotEmpty(password)) {
            showLoading("找回密码成功,登录中.....");
            UserApi.getInstance().loginWithCode(mobile, password, null, null,null,resetLoginCallback);
        }else{
            finishWithResult(false);
        }
    }

    /**
     * 触摸位置回调，交给ClickUtil处理
     */
    class PointerEventListener implements  PositionCallback {
        @Override
        public void onItemLongClick(float rawX, float rawY) {
            // Each of the three callbacks forwards the raw screen coordinates to the same
            // ClickUtil call, whatever kind of tap it was.
            ClickUtil.hideKeyboardIfTappedOutside(context,rawX, rawY);
        }
        @Override
        public void onItemClick(float rawX, float rawY) {
            ClickUtil.hideKeyboardIfTappedOutside(context,rawX, rawY);
        }
        @Override
        public void onItemClickWithData(float rawX, float rawY, Object data) {
            ClickUtil.hideKeyboardIfTappedOutside(context,rawX, rawY);
        }
    }


    @Override
    public void onDestroy() {

        isActive=false;
        // Cancelling keeps ticks from reaching the destroyed screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }



    final void finishWithResult(boolean userChanged) {
        Intent data = new Intent();
        // The extras are attached when either value is set. LoginPhoneActivity refills its fields
        // from them on any result and completes login only on RESULT_OK.
        if(ObjectUtils.isNotEmpty(mobile)||ObjectUtils.isNotEmpty(password)) {
            data.putExtra("mobile", mobile);
            data.putExtra("pwd", password);
        }

        if (userChanged) {
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    /**
     * 显示提示框
     * @param message 提示信息
     */
    final void showNotice(String message) {
        // Builds a titled dialog with a single "知道了" button, whose NXFindPwdDismissListener holds
        // this activity.
        CustomDialog.CustomDialogBuilder builder=new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(getResources().getString(R.string.common_notice_title));
        builder.setMessage(message);
        builder.setPositiveButton("知道了", new NXFindPwdDismissListener(this));
        builder.create(true, Gravity.START).show();
    }



}
