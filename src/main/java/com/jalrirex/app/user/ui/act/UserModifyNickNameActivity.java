/*
 * Lets the user change their username. initView loads the session's user info, prefills the name
 * and hides the password row when getPwd_no_set() is 1. submitModify then requires a non-empty
 * name and, unless that flag is set, a password before opening a confirmation dialog whose
 * listener and modifyCallback carry the request on. isValidNickname holds the naming rule:
 * letters, digits, underscore and CJK ideographs, but not digits alone.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import java.util.regex.Pattern;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

public class UserModifyNickNameActivity extends BaseActivity {

	private HeaderView headerView;

	private UserInfo userInfo;         
	private String nickRegex = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";

	EditText nicknameEt;        //用户名
    private EditText pwdEt;          //输入密码
	TextView flagTv;          //字母数字flag
	private LinearLayout pwdLayout; //输入密码布局

	String nickname = ""; 
	/**
	 * Matches zero or more digits, so an empty string also counts as digits only.
	 */
	private static Pattern digitsPattern = Pattern.compile("[0-9]*");

	String pwd;
	
	/**	
	 * 修改用户名确认弹框
	 */
	protected SureSubmitDialog confirmDialog; 
	SureSubmitDialog tipDialog;
	SureSubmitDialog.OnDialogClickListener dialogListener = new UserModifyNickNameDialogClickListener(UserModifyNickNameActivity.this);
	private void showConfirmDialog() {
		// A new dialog is built on each call, so it always shows the nickname just read.
		confirmDialog = new SureSubmitDialog(UserModifyNickNameActivity.this, R.style.MyDialog, dialogListener, nickname, "您确定使用这个用户名？");
		confirmDialog.show();
	}

	JsonCallback<SingleResult<String>> modifyCallback = new UserModifyNickNameCallback(UserModifyNickNameActivity.this);

	SureSubmitDialog.OnDialogClickListener tipDialogListener = new UserModifyNickNameDialogListener(UserModifyNickNameActivity.this);

	/**
	 * 修改用户名
	 */
	final void submitModify(){

		nickname = nicknameEt.getText().toString();
		if (!ObjectUtils.isNotEmpty(nickname)) {
			ToastUtil.show(context, "请先输入用户名");
			return;
		}

		// A password is required when the user info is missing or the flag is anything but 1, the
		// same condition that shows pwdLayout.
		if(ObjectUtils.isNotEmpty(userInfo) && 1 != userInfo.getPwd_no_set()){
			pwd = pwdEt.getText().toString();
			if (!ObjectUtils.isNotEmpty(pwd)) {
				ToastUtil.show(context,"请输入密码");
				return;
			}
		}

        showConfirmDialog();

	}

	public void initData() {
		
	}

	public void initView() {


		userInfo = UserSession.getUserInfo();

		pwdLayout = (LinearLayout)findViewById(R.id.pwd_layout);
		if(ObjectUtils.isNotEmpty(userInfo) && 1 == userInfo.getPwd_no_set()){
			pwdLayout.setVisibility(View.GONE);
		}else {
			pwdLayout.setVisibility(View.VISIBLE);
		}

        pwdEt = (EditText)findViewById(R.id.pwd);

		flagTv = (TextView)findViewById(R.id.tv_flag);

		nicknameEt = (EditText) findViewById(R.id.nickname);
		// Prefills with getUsername, so the screen edits the username of the session info; missing
		// info leaves the field empty.
		nicknameEt.setText(ObjectUtils.isNotEmpty(userInfo) ? userInfo.getUsername() : "");
		nicknameEt.addTextChangedListener(new UserModifyNickNameTextWatcher(UserModifyNickNameActivity.this));

	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_modifynickname);

		initPage();

	}

	void initPage() {
		context = UserModifyNickNameActivity.this;
		pageName = getResources().getString(R.string.UserModifyNickNameActivity);

		// The header is set up after pageName, which it uses as its title, and before initView.
		initHeader();

		initView();
		initData();
	}

	/**
	 * 初始化头部header
	 */
	protected void initHeader() {
		headerView =  (HeaderView) findViewById(R.id.header_view);
		headerView.setTitle(pageName);
		headerView.setRightVisibility(true);
		headerView.setRightName("完成");
		headerView.setClickCallback(new UserModifyNickNameHeaderListener(UserModifyNickNameActivity.this));
	}

	/**
	 * 判断是否是数字
	 */
	public boolean isDigitsOnly(String str) {
		return digitsPattern.matcher(str).matches();
	}

	/**
	 * 判断用户名是是否符合规则
	 */
	public boolean isValidNickname(String account) {
        // For example, "abc_12" passes, "12345" fails the digits-only check, and "a-b" fails the
        // regex because '-' is outside the class.
        return (account.matches(nickRegex)) && (!isDigitsOnly(account));
    }
}
