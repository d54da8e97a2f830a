/*
 * Runs the SMS-code login step for the number passed in the "phone" extra. onCreate marks the
 * window secure, shows the number and sends a code request at once, then focuses the grid input
 * with a phone keypad; tapping tv_second requests again. login() sends phone, password and token
 * through loginWithTypeCode to loginCallback, and finishLogin() opens the optional jump target
 * before returning RESULT_OK.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.widget.dialog.PictureCodeDialog;
import com.jungly.gridpasswordview.GridPasswordView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * <p>描述：验证码登录界面 </p>
 */
public class LoginCodeActivity extends BaseActivity {

    TextView phoneText;
    TextView secondText;
    ImageView backIcon;
    GridPasswordView codeInput;
    String phone;
    String password;
    PictureCodeDialog pageController;
    String token;

    /**
     * Must stay declared above codeTimer: field initialisers run in order, so if it were moved
     * below, the timer would be built from 0 and get a 0 ms duration.
     */
    private int countdownSeconds = 60;
    /**
     * 60 * 1000 gives a 60000 ms countdown with 1000 ms ticks; the timer gets this activity before
     * onCreate runs.
     */
    CountDownTimer codeTimer = new CodeCountDownTimer(this, countdownSeconds*1000, 1000L);

    JsonCallback<SingleResult<UserInfo>> loginCallback = new LoginCallback(this);
    PictureCodeDialog.OnVerifiedListener codeCallback = new LoginCodeCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login_code);
        // A missing extra leaves phone null, and requestCode then shows the "请输入手机号" toast instead
        // of sending.
        phone = getIntent().getStringExtra("phone");
        initViewsAndData();
        pageName = getResources().getString(R.string.LoginCodeActivity);
    }

    /**
     * 控件初始化
     */
    void initViewsAndData(){
        context = LoginCodeActivity.this;
        initView();
        initData();
    }

    public void initView() {
        phoneText = (TextView)findViewById(R.id.tv_phone);
        secondText = (TextView)findViewById(R.id.tv_second);
        backIcon = (ImageView)findViewById(R.id.iv_back);
        codeInput = (GridPasswordView)findViewById(R.id.gpv_code);
        //对事件添加点击监听
        secondText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        // The resend label starts disabled, and the first code request goes out below without a
        // tap.
        secondText.setEnabled(false);
        phoneText.setText("已发送至手机  " + phone);
        //设置监听
        codeInput.setOnPasswordChangedListener(new PasswordInputListener(LoginCodeActivity.this));
        //倒计时处理
        requestCode();
        //EditText得到焦点
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        codeInput.requestFocus();
        // Focus, focusability and input type are set on the inner view from getmInputView() as
        // well as on the grid, because that inner view is the one the keyboard is shown for at the
        // end.
        codeInput.getmInputView().setFocusable(true);
        codeInput.getmInputView().setFocusableInTouchMode(true);
        codeInput.getmInputView().requestFocus();
        codeInput.getmInputView().setInputType(InputType.TYPE_CLASS_PHONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(codeInput.getmInputView(), InputMethodManager.SHOW_IMPLICIT);
    }

    public void initData() {

    }

    /**
     * 点击监听
     * @param view view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {//关闭当前Activity
            finish();
        } else if (id == R.id.tv_second) {//发送验证碼请求
            requestCode();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from reaching this activity after it is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 登录成功之后，获得返回参数后，检查switch参数，跳转其他页面
     */
    void finishLogin() {
        // A non-empty switch type in jumpModel opens that target with the "model" extra of the
        // launching intent; in every case the screen then returns RESULT_OK and closes.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())){
            BaseBean baserBean = (BaseBean) getIntent().getSerializableExtra("model");
            JumpUtils.openJump(context,jumpModel,false,"","",baserBean);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获得短信验证碼
     */
    void requestCode(){
        if(ObjectUtils.isNotEmpty(phone)){
            showLoading("数据提交中....");
            UserApi2.getInstance().sendVerifyCode(phone, false,"login", new SendCodeCallback(this));
        }else {
            ToastUtil.show(this, "请输入手机号");
        }
    }

    /**
     * password and token are sent as they stand; both are package-visible and stay null until
     * something sets them.
     */
    void login(){
        showLoading("登录中...");
        UserApi.getInstance().loginWithTypeCode(phone, password, "login",token,null,null,loginCallback);
    }

}
