/*
 * Drives user registration: the user enters phone, verification code, password twice and an
 * optional referral code, accepts the agreement and submits. requestVerifyCode sends a code
 * through RegisterCodeCallback, validateAndSubmit encodes phone and passwords with SecTool and
 * posts them through regCallback, and register logs in with the stored phone and password through
 * LoginCallback2. showExistsDialog and showExistsDialogAgain offer a continue-or-login choice and
 * do nothing once onDestroy has cleared active.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.api.UserApi2;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 用户注册 界面
 */
@Route(path = "/universal_user/RegActivity")
public class RegActivity extends BaseActivity {

	private TextView protocolTv;      //注册协议
	private TextView submitTv;        //注册提交
	private EditText pwdEt;        	  //密码
	private EditText repwdEt;         //重复密码
	ClearEditText mobileEt;           //手机号
	private EditText yzmEt;    		  //验证码
	private EditText referralEt;      //推荐码
	TextView getCodeTv;               //获取验证码
	private HeaderView headerView;
	private CheckBox agreeBox = null; //阅读协议
	private TextView privacyPolicyTv;
	private String referralCode;

	/**
	 * Holds the encoded payload of the last submit; empty until validateAndSubmit runs.
	 */
	private String requestData = "";

	private String confirmPwd;
	private String verifyCode;
	String phone;
	private boolean active = true;
	/**
	 * Launch mode read from the intent in onCreate.
	 */
	int type;

	/**
	 * Sent with every register call from validateAndSubmit.
	 */
	boolean forceSend = false;

	private int countdownSeconds = 60;
	/**
	 * Field initializers run in text order, so countdownSeconds is already 60 here: 60 000 ms in
	 * total with 1 000 ms ticks. Moving this field above countdownSeconds would build the timer
	 * with 0.
	 */
	CountDownTimer countDownTimer = new CodeCountDownTimer3(RegActivity.this,countdownSeconds * 1000,1000);

	/**
	 * Created once per activity and reused for every submit.
	 */
	JsonCallback<SingleResult<Object>> regCallback = new RegResultCallback(RegActivity.this);

	String password;

	/**
	 * 登录
	 */
	final void register() {
		// Uses the phone and password fields filled by validateAndSubmit; if that has not run,
		// both are still null.
		UserApi.getInstance().loginWithCode(phone, password, null, null, null, new LoginCallback2(RegActivity.this));
	}

	/**
	 * 验证输入
	 * 并提交注册
	 */
	final void validateAndSubmit() {
		// Passwords are trimmed, so leading or trailing spaces count neither toward the length
		// rule nor in the comparison.
		password = pwdEt.getText().toString().trim();
		confirmPwd = repwdEt.getText().toString().trim();
		verifyCode = yzmEt.getText().toString().trim();
		// Spaces are removed from the phone, so an entry such as "131 2345 6789" becomes
		// "13123456789".
		phone = mobileEt.getText().toString().replace(" ","");

		// The referral code is optional and is sent as entered, empty or not.
		referralCode = referralEt.getText().toString().trim();

		// Checks run in the order agreement, phone, code, password length, password match; the
		// first failure shows its toast and returns before the loading indicator appears.
		if (!agreeBox.isChecked()) {
			ToastUtil.show(context,"请选择同意用户协议");
			return;
		}

		if(!ObjectUtils.isNotEmpty(phone)){
			ToastUtil.show(context,"请输入手机号");
			return ;
		}

		if (!ObjectUtils.isNotEmpty(verifyCode)) {
			ToastUtil.show(context,"请输入验证码");
			return ;
		}

		// Accepts trimmed passwords of 6 to 16 characters inclusive, so 5 and 17 characters are
		// rejected.
		if (password.length() < 6 || password.length() > 16) {
			ToastUtil.show(context,"请输入6-16位字符密码（由数字、字母、符号组成）");
			return ;
		}

		if (!password.equals(confirmPwd)) {
			ToastUtil.show(context,"两次密码不一致，请重新输入");
			return ;
		}

		showLoading("数据提交中...");

		// The encoded string carries phone, password and confirmation in that order, while the
		// plain phone and code are passed alongside it.
		requestData =  SecTool.encode2(new String[] { phone,password, confirmPwd});

		UserApi2.getInstance().register(requestData, phone,verifyCode,forceSend,referralCode, regCallback);

	}

	public void initData() {
		protocolTv.setOnClickListener(this);
		submitTv.setOnClickListener(this);
		getCodeTv.setOnClickListener(this);
		privacyPolicyTv.setOnClickListener(this);

		
	}

	public void initView() {
		pwdEt = (EditText) findViewById(R.id.reg_pwd_et);
		repwdEt = (EditText) findViewById(R.id.reg_repwd_et);
		mobileEt = (ClearEditText) findViewById(R.id.reg_mobile_et);
		mobileEt.enablePhoneFormat();

		yzmEt = (EditText) findViewById(R.id.reg_yzm_et);

		referralEt = (EditText) findViewById(R.id.reg_referral);
		protocolTv = (TextView) findViewById(R.id.reg_protocol_tv);
		submitTv = (TextView) findViewById(R.id.reg_submit_tv);
		getCodeTv = (TextView) findViewById(R.id.getIdentifyingCode);

		agreeBox = (CheckBox)findViewById(R.id.checkBox_agree);

		privacyPolicyTv = (TextView)findViewById(R.id.privacy_policy_tv);

		headerView = (HeaderView) findViewById(R.id.header_view);
		headerView.setStatusBarColor(context, getResources().getColor(R.color.white));
		headerView.setTitle(pageName);
		headerView.setBackground(R.color.white);
		headerView.setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
		headerView.setLeftIcon(R.drawable.common_icon_back, (int)getResources().getDimension(R.dimen.dp20), (int)getResources().getDimension(R.dimen.dp20));
		// Header clicks are handled by RegHeaderListener rather than onClick.
		headerView.setClickCallback(new RegHeaderListener(RegActivity.this));
	}

	@Override
	public void onClick(View v) {
		// R.id.headLeft and R.id.back_btn both close the page; only back_btn hides the keyboard
		// first.
		int i = v.getId();
		if (i == R.id.reg_protocol_tv) {
			ActivityNav.startActivity(context, UserRegProActivity.class);

		} else if (i == R.id.reg_submit_tv) {
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			validateAndSubmit();

		} else if (i == R.id.headLeft) {
			closeActivity();

		} else if (i == R.id.getIdentifyingCode) {

			// The same space stripping as in requestVerifyCode, so an entry of only spaces is
			// checked as an empty string.
			if (!ObjectUtils.isNotEmpty(mobileEt.getText().toString().replace(" ", ""))) {
				ToastUtil.show(context,"请输入手机号");
				return;
			}

			// A tap on the button always asks without forcing a resend.
			requestVerifyCode(false);

			// 返回
		}else if (i == R.id.back_btn){

			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}

			closeActivity();

		}else if (i == R.id.privacy_policy_tv){

			// Navigation only happens when the privacy URL is configured; otherwise the tap does
			// nothing.
			if(ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
					&& ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url())){
				Bundle bundle = new Bundle();
				String h5Url = SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url();
				bundle.putString("url", h5Url);
				bundle.putString("title", "隐私协议");
				bundle.putString("pageName", pageName);
				ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(bundle).navigation();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initPage, because its findViewById calls need these
		// views.
		setContentView(R.layout.act_reg);

		// type defaults to 0 when the launching intent has no "type" extra.
		type = getIntent().getIntExtra("type",0);

		initPage();
		
	}

    @Override
    public void onDestroy() {
        // Cleared before teardown so the exists dialogs no longer open after destroy.
        active = false;

        if(countDownTimer != null){
            // Stops the verification countdown so no further ticks run once the activity is gone.
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

	void initPage() {
		// context and pageName are set before initView because the header title uses pageName.
		context = RegActivity.this;

		pageName = getResources().getString(R.string.RegActivity);

		initView();
		initData();
	}

	/**
	 * 注册成功弹窗
	 */
	protected void showRegSuccess() {
		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
		builder.setTitle(getResources().getString(R.string.common_notice_title));
		builder.setMessage("注册成功");

		// The only button hands off to RegExitListener.
		builder.setPositiveButton("知道了",new RegExitListener(RegActivity.this));

		builder.create(false).show();
	}

	/**
	 * 获取验证码
	 */
	final void requestVerifyCode(boolean forceSend){

		// Reads the phone straight from the field, because the phone field is only set by
		// validateAndSubmit.
		String phoneNum = mobileEt.getText().toString().replace(" ", "");

		showLoading("数据提交中....");

		// The parameter, which shadows the forceSend field, is what gets sent, together with the
		// "reg" purpose string.
		UserApi2.getInstance().sendVerifyCode(phoneNum, forceSend,"reg",new RegisterCodeCallback(RegActivity.this));

	}

	/**
	 * Same layout and labels as showExistsDialog, but its buttons use RegConfirmDialogListener and
	 * RegExitToLoginDialogListener.
	 */
	protected void showExistsDialogAgain(int code, String msg){

		if(!active){
			return;
		}

		String neg = "换个手机号注册";
		// Code 20304 labels the positive button to continue registering; any other code offers
		// switching to another phone number. The code also goes to the button listener.
		if(code==20304){
			neg = "继续注册";
		}

		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
		builder.setTitle(getResources().getString(R.string.common_notice_title));
		builder.setMessage(msg);

		builder.setPositiveButton(neg,new RegConfirmDialogListener(RegActivity.this,code));
		builder.setNegativeButton("直接登录",new RegExitToLoginDialogListener(RegActivity.this));

		builder.create(false).show();
	}

	/**
	 * 提示弹窗：继续/换号注册 或 直接登录
	 */
	protected void showExistsDialog(int code,String msg){

		if(!active){
			return;
		}

		String neg = "换个手机号注册";
		if(code==20304){
			neg = "继续注册";
		}

		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
		builder.setTitle(getResources().getString(R.string.common_notice_title));
		builder.setMessage(msg);

		builder.setPositiveButton(neg,new RegErrorDialogListener(RegActivity.this,code));
		builder.setNegativeButton("直接登录",new RegExitToLoginListener(RegActivity.this));

		builder.create(false).show();

	}
}
