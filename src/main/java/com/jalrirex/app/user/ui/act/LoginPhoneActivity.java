/*
 * Drives password login and its side routes. onCreate secures the window, initialises MobSDK with
 * keys from resources, keeps the keyboard hidden and reads the int "type" extra, then binds views
 * before attaching listeners, since initData uses them. login() and requestVerifyCode() send
 * account data through UserApi, and thirdPartyLogin() authorises through ShareLoginHelper.
 * Registration (request 1011) and password recovery (1000 phone, 1001 mail) report back in
 * onActivityResult, and finishLogin() runs the optional jump and returns RESULT_OK.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.sharesdk.login.ShareLoginHelper;
import com.mob.MobSDK;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * <p>描述：用户登录 </p>
 */
@Route(path= "/universal_user/LoginPhone")
public class LoginPhoneActivity extends BaseActivity {

    private TextView submitTextView;
    private ClearEditText accountEdit;
    private ClearEditText pwdEdit;
    private TextView privacyTextView;
    private PopupWindow morePopup;
    private final int requestCodeFindPwd = 1000;
    private final int requestCodeFindPwdMail = 1001;
    private TextView forgetPwdTextView;
    private TextView registrationTextView;
    private ImageView backButton;
    LinearLayout yzmLayout = null;
    private EditText yzmEdit = null;
    ImageView verificationImage = null;
    private Button weixinButton;
    private Button qqButton;
    private Button sinaButton;
    /**
     * Starts as "" and is replaced by the encoded account in requestVerifyCode.
     */
    private String token = "";
    /**
     * Taken from the "type" extra, 0 when absent; 2 prefills the password, and the value is
     * forwarded to RegActivity.
     */
    private int loginType;
    String account ;
    String password ;
    private String pendingMobile = "";
    private String[] signParams = new String[]{};

    //第一次账号登录回调处理
    JsonCallback<SingleResult<UserInfo>> loginCallback = new LoginPhoneUserCallback(this);

    //第三方登录回调处理
    JsonCallback<SingleResult<UserInfo>> thirdPartyCallback = new LoginPhoneResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login_phone);
        // Any exception from the SDK init is printed and dropped, so the screen still opens.
        try {
            MobSDK.init(this, context.getString(R.string.app_sharesdk_key), context.getString(R.string.app_sharesdk_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the code-entry screen, the keyboard stays hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginType = getIntent().getIntExtra("type", 0);
        Logger.debug("type=="+loginType);

        //初始化各控件
        initViewsAndData();
    }


    /**
     * 处理子页面返回的结果
     * @param requestCode 来自哪个Activity的返回
     * @param resultCode 返回的操作结果
     * @param data 传输的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestcode"+requestCode+",resultcode=="+resultCode);
        // Only a successful registration closes this screen and passes RESULT_OK up; a cancelled
        // registration leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1011) {//注册
            setResult(RESULT_OK, new Intent());
            finish();
        }else if(requestCode == 1000){//忘记密码页面跳转进行密码找回
            if(ObjectUtils.isNotEmpty(data)&&data.hasExtra("mobile")){
                accountEdit.setText(data.getStringExtra("mobile"));
                pwdEdit.setText(data.getStringExtra("pwd"));
            }
            if(resultCode==RESULT_OK){
                finishLogin();
            }
        }else if(requestCode==1001){//密码找回后，登录
            if(ObjectUtils.isNotEmpty(data)&&data.hasExtra("mobile")){
                accountEdit.setText(data.getStringExtra("mobile"));
                pwdEdit.setText(data.getStringExtra("pwd"));
            }
            if(resultCode==RESULT_OK){
                finishLogin();
            }
        }
    }

    //初始化界面控件和相关数据
    void initViewsAndData(){
        pageName = getResources().getString(R.string.LoginPhoneActivity);
        context = LoginPhoneActivity.this;
        initView();
        initData();
    }

    /**
     * 为控制添加点击事件
     */
    public void initData() {
        privacyTextView.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
        registrationTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        verificationImage.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        // Type 2 prefills the password from the "pwd" extra, using "" when it is missing.
        if(loginType == 2){
            String pwd = getIntent().getStringExtra("pwd");
            pwdEdit.setText(pwd == null ? "" : pwd);
        }
        //用户名自动显示上次一的用户名
        String username = UserPrefs.getUsername();
        // The stored username fills the account only when it is non-empty; LoginResponseCallback
        // saves the mobile number there, or "".
        if(ObjectUtils.isNotEmpty(username)){
            accountEdit.setText(username);
        }
    }

    //注意：当添加控件后，必须要在此方法中绑定
    public void initView() {

        accountEdit = (ClearEditText) this.findViewById(R.id.login_account_et);
        pwdEdit = (ClearEditText) this.findViewById(R.id.login_pwd_et);
        submitTextView = (TextView) this.findViewById(R.id.login_submit_tv);
        forgetPwdTextView = (TextView) this.findViewById(R.id.forget_pwd_tv);
        registrationTextView = (TextView) this.findViewById(R.id.registration);
        yzmEdit = (EditText) findViewById(R.id.login_yzm_et);
        yzmLayout = (LinearLayout) findViewById(R.id.linearLayout_yzm);
        verificationImage = (ImageView) this.findViewById(R.id.verification);
        backButton = (ImageView) this.findViewById(R.id.back_btn);
        weixinButton = (Button) this.findViewById(R.id.other_weixin);
        qqButton = (Button) this.findViewById(R.id.other_qq);
        sinaButton = (Button) this.findViewById(R.id.other_sina);
        privacyTextView = (TextView) findViewById(R.id.privacy_policy_tv);
    }


    //监听点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The second argument is the login type handed to ThirdPartyLoginCallback: "weixin", "qq"
        // or "weibo".
        if (id == R.id.other_weixin) {
            thirdPartyLogin(Wechat.NAME,"weixin");
        } else if (id == R.id.other_qq) {
            thirdPartyLogin(QQ.NAME,"qq");
        } else if (id == R.id.other_sina) {
            thirdPartyLogin(SinaWeibo.NAME,"weibo");
        } else if (id == R.id.login_submit_tv) {
            login();
        } else if (id == R.id.back_btn) {
            //关闭软件盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            closeActivity();
        } else if (id == R.id.forget_pwd_tv) {
            Intent intent = new Intent(context, NXFindPwdActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1000);
        } else if (id == R.id.registration) {
            Intent intent = new Intent(context, RegActivity.class);
            intent.putExtra("type",loginType);
            startActivityForResult(intent,1011);
        } else if (id == R.id.verification) {
            requestVerifyCode();
        }else if(id==R.id.img_phone){
            Intent intent = new Intent(context, NXFindPwdActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1000);
            if(morePopup!=null){
                morePopup.dismiss();
            }
        }else if(id==R.id.img_mail){
            Intent intent = new Intent(context, NXFindPwdByMailActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1001);
            if(morePopup!=null){
                morePopup.dismiss();
            }
        }else if(id==R.id.img_close){
            if(morePopup!=null){
                morePopup.dismiss();
            }
        }else if(id == R.id.privacy_policy_tv && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
                && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url())){
            Bundle b = new Bundle();
            b.putString("url", SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url());
            b.putString("title","隐私协议");
            b.putString("pageName", pageName);
            ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(b).navigation();
        }
    }

    /**
     * 使用账号登录
     */
    private void login() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // The captcha text is read and sent even when its row is hidden; it is only required while
        // yzmLayout is visible.
        String yzm = yzmEdit.getText().toString().trim();
        account  = accountEdit.getText().toString().trim();
        password  = pwdEdit.getText().toString().trim();
        // Values are trimmed first, so an account or password made only of spaces counts as empty.
        if (!ObjectUtils.isNotEmpty(account)||!ObjectUtils.isNotEmpty(password)) {
            ToastUtil.show(context, "用户名或密码不能为空");
        } else if (yzmLayout.getVisibility() == View.VISIBLE && yzm.length()<=0) {
            ToastUtil.show(context, "验证码不能为空");
        } else {
            //显示进度条
            showLoading("登录中...");
            // The reply goes to loginCallback, a LoginPhoneUserCallback holding this activity.
            UserApi.getInstance().loginWithCode(account, password, yzm,null,null,loginCallback);
        }
    }

    /**
     * 获取当前登录页面滑动条校验的信息
     */
    protected void requestVerifyCode() {
        // Unlike login(), these values are not trimmed, and only an empty account stops the
        // request.
        account = accountEdit.getText().toString();
        password = pwdEdit.getText().toString();
        if (!ObjectUtils.isNotEmpty(account)) {
            ToastUtil.show(context, "用户名或密码不能为空");
        } else {
            // Only the account is encoded into token, which is then sent with the plain account; a
            // CaptchaRefreshCallback for this activity takes the reply.
            token = SecTool.encode2(new String[]{account});
            UserApi.getInstance().getLoginCode(new CaptchaRefreshCallback(this),token,account);
        }
    }

    /**
     * The String loginType parameter hides the int field of the same name, so the callback gets
     * the platform tag, not the launch type. A new helper is built on every tap.
     */
    public void thirdPartyLogin(String platformName,String loginType){
        ShareLoginHelper shareLoginHelper = new ShareLoginHelper();
        shareLoginHelper.setPlatformName(platformName);
        //回调
        shareLoginHelper.setCallback(new ThirdPartyLoginCallback(this,loginType));
        shareLoginHelper.authorize(this);

    }

    /**
     * The keyboard is closed before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        //关闭软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    /**
     * 登录成功后，检查switch参数，做下一步
     */
    void finishLogin() {
        // The jump runs only for a non-empty switch type; RESULT_OK is set and the screen closes
        // either way, as in LoginCodeActivity.finishLogin.
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())){
            BaseBean baserBean = (BaseBean) getIntent().getSerializableExtra("model");
            JumpUtils.openJump(context,jumpModel,false,"","",baserBean);
        }
        setResult(RESULT_OK);
        finish();
    }

}
