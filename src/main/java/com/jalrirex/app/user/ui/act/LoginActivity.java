/*
 * Drives a login screen that offers one-key login through JVerifyHelper, a verification-code or
 * password form, and third-party authorization through ShareLoginHelper. onCreate runs initPage,
 * which binds views in initView and then, in initData, picks the form from server settings and
 * starts one-key login. Each path ends in one of two ways: a child activity returns through
 * onActivityResult, or a callback object built with this activity calls back into package-level
 * methods such as hideLoginLoading, loginOneKey, showMainLoading and finishLogin. finishLogin sets
 * RESULT_OK and posts the tasks that close the page, so success reaches the caller as this
 * activity's result.
 */
package com.jalrirex.app.user.ui.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.verify.JVerifyHelper;
import com.jalrirex.app.user.sharesdk.login.ShareLoginHelper;
import com.mob.MobSDK;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

@Route(path = "/universal_user/Login")
public class LoginActivity extends BaseActivity {

    String account, password;
    private ClearEditText accountEt, pwdEt;
    private TextView submitTv, sendCodeTv;
    private TextView forgetPwdTv;
    private TextView titleTv;
    private ImageView backBtn;
    private LinearLayout thirdPartLoginLayout;
    private ImageView otherWeixinBtn, otherQqBtn, otherSinaBtn, otherPsdBtn;
    private TextView privacyPolicyTv, registrationTv, secondPrivacyPolicyTv, secondRegistrationTv;
    private TextView privacyTv;
    private PopupWindow popupWindow;
    /**
     * Request codes for the phone and mail password-recovery screens; onActivityResult uses them
     * to prefill credentials from the returned extras.
     */
    private final int requestCodeForgetPwd = 1000;
    private final int requestCodeFindByMail = 1001;
    private ClearEditText phoneEt;
    private ViewGroup phoneLoginLayout;
    private ViewGroup codeLoginLayout;
    private ImageView loadingImg;
    private ObjectAnimator loadingAnimator;
    private RelativeLayout mainLoadingLayout;
    private LinearLayout otherWeixinLayout;
    private LinearLayout otherQqLayout;
    private LinearLayout otherWeiboLayout;
    private LinearLayout otherPsdLayout;
    private String pendingText = "";
    private String[] tags = new String[0];

    //验证码登录
    boolean codeLoginMode = true;
    private CheckBox agreeCheckBox = null;
    /**
     * Set only by the third-party buttons inflated into the one-key auth page, so it separates
     * those taps from the buttons in the main layout.
     */
    private boolean thirdPartLoginFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents, including typed passwords, out of screenshots
        // and recent-task previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.act_login);

        // The SDK is initialised before any third-party button can be tapped; a failure is only
        // printed, so the password and code forms still work without it.
        try {
            MobSDK.init(this,context.getString(R.string.app_sharesdk_key),context.getString(R.string.app_sharesdk_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The caller's "type" extra, default 0. It is passed on to child screens, and a value of 2
        // makes initData prefill the password.
        loginType = getIntent().getIntExtra("type", 0);
        Logger.debug("type==" + loginType);

        initPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestcode" + requestCode + ",resultcode==" + resultCode);

        //登录成功
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

        // The recovery screens may return "mobile" and "pwd" extras even when not finished with
        // RESULT_OK. The fields are filled in either case, but only RESULT_OK completes the login.
        if (requestCode == requestCodeForgetPwd) {
            if (ObjectUtils.isNotEmpty(data) && data.hasExtra("mobile")) {
                accountEt.setText(data.getStringExtra("mobile"));
                pwdEt.setText(data.getStringExtra("pwd"));
            }

            if (resultCode == RESULT_OK) {
                finishLogin();
            }

        } else if (requestCode == requestCodeFindByMail) {
            if (ObjectUtils.isNotEmpty(data) && data.hasExtra("mobile")) {
                accountEt.setText(data.getStringExtra("mobile"));
                pwdEt.setText(data.getStringExtra("pwd"));
            }

            if (resultCode == RESULT_OK) {
                finishLogin();
            }
        } else if (requestCode == 1012) {
            finishLogin();
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * Set to true by hideLoginLoading once the one-key page is dismissed.
     */
    boolean loginInProgress = false;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        //微信登录
        if (id == R.id.other_weixin) {
            // Each main-layout entry point checks the agreement box first and shows a toast that
            // names the app when it is unchecked.
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(context, "请阅读并同意《" + getString(R.string.app_config_name) + "用户隐私协议》");
                return;
            }

            startSharesdkLogin(Wechat.NAME, "weixin");

            //QQ登录
        } else if (id == R.id.other_qq) {
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(context, "请阅读并同意《" + getString(R.string.app_config_name) + "用户隐私协议》");
                return;
            }

            startSharesdkLogin(QQ.NAME, "qq");

            //新浪微博
        } else if (id == R.id.other_sina) {
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(context, "请阅读并同意《" + getString(R.string.app_config_name) + "用户隐私协议》");
                return;
            }

            // The Weibo branch also checks through ScreenUtil2 that the Weibo package is installed
            // before authorizing.
            if (ScreenUtil2.isPackageInstalled(context, "com.sina.weibo")) {
                startSharesdkLogin(SinaWeibo.NAME, "weibo");
            } else {
                ToastUtil.show(context, "未安装新浪微博");
            }

            //手机号登录
        } else if (id == R.id.other_psd) {
            // Forwards the title, page name, jump target, login type and the optional "model"
            // extra, so OtherLoginActivity can finish the same flow; its result comes back as
            // request 1011.
            Intent it = new Intent(context, OtherLoginActivity.class);
            it.putExtra("title", title);
            it.putExtra("pageName", pageName);
            it.putExtra("jump", jumpModel);
            it.putExtra("type", loginType);

            BaseBean model = (BaseBean) getIntent().getSerializableExtra("model");
            if (!ObjectUtils.isNotEmpty(model)) {
            } else {
                it.putExtra("model", model);
            }

            // The mode sent is the opposite of the form currently shown: the code form sends
            // "phone_login" and the password form sends "code_login".
            if (codeLoginMode) {
                it.putExtra("login_mode", "phone_login");
            } else {
                it.putExtra("login_mode", "code_login");
            }

            startActivityForResult(it, 1011);

            //提交
        } else if (id == R.id.login_submit_tv) {
            //关闭输入
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }

            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(context, "请阅读并同意《" + getString(R.string.app_config_name) + "用户隐私协议》");
                return;
            }

            doLogin();

            //返回
        } else if (id == R.id.back_btn) {
            //关闭输入
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }

            closeActivity();

            //忘记密码
        } else if (id == R.id.tv_forget_pwd_2) {
            // Uses the literal 1000, which equals requestCodeForgetPwd, so onActivityResult
            // handles it as a phone recovery.
            Intent it = new Intent(context, NXFindPwdActivity.class);
            it.putExtra("type", 0);
            startActivityForResult(it, 1000);
            //注册账号
        } else if (id == R.id.registration || id == R.id.registration_2) {
            Intent it = new Intent(context, RegActivity.class);
            it.putExtra("type", loginType);
            startActivityForResult(it, 1011);

            //获取验证码
        } else if (id == R.id.verification) {
            sendVerificationCode();

            //手机
        } else if (id == R.id.img_phone) {
            Intent it = new Intent(context, NXFindPwdActivity.class);
            it.putExtra("type", 0);
            startActivityForResult(it, 1000);

            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            //邮箱
        } else if (id == R.id.img_mail) {
            Intent it = new Intent(context, NXFindPwdByMailActivity.class);
            it.putExtra("type", 1);
            startActivityForResult(it, 1001);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            //关闭
        } else if (id == R.id.img_close) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            //获取验证码
        } else if (id == R.id.tv_send_code) {
            // The phone number is checked before the agreement box, and the text is passed on
            // untrimmed; LoginCodeActivity sends and checks the code and reports back as request
            // 1011.
            String phone = phoneEt.getText().toString();
            if (!ObjectUtils.isNotEmpty(phone)) {
                ToastUtil.show(context, "请输入手机号");
                return;
            }

            //关闭输入
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }

            if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(context, "请阅读并同意《" + getString(R.string.app_config_name) + "用户隐私协议》");
                return;
            }

            Intent it = new Intent(context, LoginCodeActivity.class);
            it.putExtra("type", loginType);
            it.putExtra("phone", phone);
            it.putExtra("title", title);
            it.putExtra("pageName", pageName);
            it.putExtra("jump", jumpModel);

            startActivityForResult(it, 1011);

            //隐私政策
        } else if (id == R.id.privacy_policy_tv || id == R.id.tv_privacy_policy_2) {
            // Opens the privacy agreement only when system info has a non-empty URL; otherwise the
            // tap does nothing.
            if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url());
                bundle.putString("title", "隐私协议");
                bundle.putString("pageName", pageName);

                ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(bundle).navigation();
            }

            //切换手机登录
        } else if (id == R.id.phone_login_tv) {
            // Records the choice and closes the one-key page, which leaves the user on this
            // activity's own forms.
            phoneLoginSelected = true;
            JVerifyHelper.dismissLoginAuth();

            //第三方登录
        } else if (id == R.id.ver_other_weixin) {
            thirdPartLoginFlag = true;
            startSharesdkLogin(Wechat.NAME, "weixin");
        } else if (id == R.id.ver_other_qq) {
            thirdPartLoginFlag = true;
            startSharesdkLogin(QQ.NAME, "qq");
        } else if (id == R.id.ver_other_sina) {
            thirdPartLoginFlag = true;
            startSharesdkLogin(SinaWeibo.NAME, "weibo");
        } else if (id == R.id.verification_login_tv) {
            //重新执行一键登录
            refreshLoginState();
        }
    }

    /**
     * One-key login runs only when no user is logged in and AppConstants.PageCounters.pageNumber
     * is 2, and only if JVerifyHelper reports it is available. In every other case the retry text
     * and the loading view are hidden, so the normal forms stay usable.
     */
    private void refreshLoginState() {
        if (!UserSession.isLogin() && AppConstants.PageCounters.pageNumber == 2) {
            if (!JVerifyHelper.isVerifyEnabled(context)) {
                verificationLoginTv.setVisibility(View.GONE);
                loadingView.hide();
                return;
            }

            loadingView.showLoading();

            // blockView covers this screen while the auth page opens. hideLoginLoading hides it
            // again, and finishLogin shows it again before closing.
            blockView.setVisibility(View.VISIBLE);

            // The four custom views are inflated again on each call. createLoadingView replaces
            // mainLoadingLayout and the animator every time, so showMainLoading affects only the
            // newest auth page.
            JVerifyHelper.loginAuth(context, false, false, new LoginVerifyListener(this), new LoginAuthPageListener(this), createCloseView(), createOtherLoginView(), createPhoneLoginView(), createLoadingView());
        } else {
            verificationLoginTv.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    //隐藏登录界面的loading并关闭一键登录页
    final void hideLoginLoading() {
        // Hides this screen's overlay and retry text, clears the cached pre-login result and
        // closes the auth page, so a later refreshLoginState starts a fresh authorization.
        loginInProgress = true;
        blockView.setVisibility(View.GONE);
        verificationLoginTv.setVisibility(View.GONE);
        loadingView.hide();
        JVerifyHelper.clearPreLoginCache();
        JVerifyHelper.dismissLoginAuth();
    }

    private View createCloseView() {
        View closeView = LayoutInflater.from(context).inflate(R.layout.user_view_close_layout, null);
        ImageView closeBtn = closeView.findViewById(R.id.close_btn_img);

        // The close icon gets its own listener object rather than this activity's onClick.
        closeBtn.setOnClickListener(new LoginButtonClickListener(this));

        return closeView;
    }

    private View createLoadingView() {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.user_view_loading_layout, null);
        // An 80dp square centred in the auth page.
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp80), (int) getResources().getDimension(R.dimen.dp80));
        clp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingView.setLayoutParams(clp);

        mainLoadingLayout = loadingView.findViewById(R.id.main_loading_layout);
        loadingImg = loadingView.findViewById(R.id.loading_img);

        // Cancels any earlier animator before the field is replaced, since an infinitely repeating
        // animator would otherwise keep running and keep its view referenced.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        loadingAnimator = ObjectAnimator.ofFloat(loadingImg, "rotation", 0.0f, 360f);
        loadingAnimator.setInterpolator(new LinearInterpolator());// 不停顿
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);// 循环播放， 重新开始
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);// 设置动画重复次数 这里 -1 代表无限
        // One full turn every 1200 ms, repeating until cancelled here or in onDestroy.
        loadingAnimator.setDuration(1200);// 循环动画时间周期

        loadingAnimator.start();

        return loadingView;
    }

    private View createOtherLoginView() {
        View view = LayoutInflater.from(context).inflate(R.layout.user_view_other_login_layout, null);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        clp.bottomMargin = (int) getResources().getDimension(R.dimen.dp130);
        view.setLayoutParams(clp);

        ImageView qqBtn = view.findViewById(R.id.ver_other_qq);
        ImageView weixinBtn = view.findViewById(R.id.ver_other_weixin);
        ImageView sinaBtn = view.findViewById(R.id.ver_other_sina);
        // The other_psd id is also used by the main layout's button, so both are handled by the
        // same onClick branch that opens OtherLoginActivity.
        ImageView psdBtn = view.findViewById(R.id.other_psd);

        qqBtn.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        psdBtn.setOnClickListener(this);

        return view;
    }

    private View createPhoneLoginView() {
        View view = LayoutInflater.from(context).inflate(R.layout.user_view_phone_login_layout, null);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The layout positions the "switch to phone login" link 284dp from the top of the auth
        // page.
        clp.topMargin = (int) getResources().getDimension(R.dimen.dp284);
        view.setLayoutParams(clp);

        TextView phoneLoginTv = view.findViewById(R.id.phone_login_tv);
        phoneLoginTv.setOnClickListener(this);

        return view;
    }

    TextView verificationLoginTv;

    private void setPrivacyText(){
        // LinkMovementMethod is required for the clickable span to receive taps.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        String name = getString(R.string.app_config_name);
        String str = "我已阅读并同意《" + name + "用户隐私协议》";

        PrivacyAgreementSpan clickableSpannable = new PrivacyAgreementSpan(this);

        SpannableString spannableString = new SpannableString(str);

        // The span runs from the app name up to, but not including, "》". For example, with the
        // name "App" the text is "我已阅读并同意《App用户隐私协议》", and the span covers index 8 up to 17, which
        // is "App用户隐私协议" without the brackets.
        spannableString.setSpan(clickableSpannable, str.indexOf(name), str.indexOf("》"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_config_theme_color)), str.indexOf(name), str.indexOf("》"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyTv.setText(spannableString);
    }

    public void initView() {
        // Both forms are in the same layout; initData shows one and hides the other.
        codeLoginLayout = findViewById(R.id.layout_code_login);

        phoneEt = findViewById(R.id.login_phone_et);
        sendCodeTv = findViewById(R.id.tv_send_code);
        privacyPolicyTv = findViewById(R.id.privacy_policy_tv);
        registrationTv = findViewById(R.id.registration);

        phoneLoginLayout = findViewById(R.id.layout_phone_login);

        accountEt = findViewById(R.id.login_account_et);
        pwdEt = findViewById(R.id.login_pwd_et);
        submitTv = findViewById(R.id.login_submit_tv);

        forgetPwdTv = findViewById(R.id.tv_forget_pwd_2);
        yzmEt = findViewById(R.id.login_yzm_et);
        yzmLayout = findViewById(R.id.linearLayout_yzm);
        verificationImg = findViewById(R.id.verification);

        //第二种登陆模式
        secondPrivacyPolicyTv = findViewById(R.id.tv_privacy_policy_2);
        secondRegistrationTv = findViewById(R.id.registration_2);

        titleTv = findViewById(R.id.title_tv);
        backBtn = findViewById(R.id.back_btn);

        thirdPartLoginLayout = findViewById(R.id.third_part_login_layout);

        otherWeixinBtn = findViewById(R.id.other_weixin);
        otherQqBtn = findViewById(R.id.other_qq);
        otherSinaBtn = findViewById(R.id.other_sina);
        otherPsdBtn = findViewById(R.id.other_psd);

        otherQqLayout = findViewById(R.id.other_qq_layout);
        otherWeixinLayout = findViewById(R.id.other_weixin_layout);
        otherWeiboLayout = findViewById(R.id.other_weibo_layout);
        otherPsdLayout = findViewById(R.id.other_psd_layout);

        // The three third-party rows are always made visible here. Only the Weibo handler checks
        // that its app is installed.
        otherQqLayout.setVisibility(View.VISIBLE);
        otherWeixinLayout.setVisibility(View.VISIBLE);
        otherWeiboLayout.setVisibility(View.VISIBLE);

        loadingView = findViewById(R.id.login_loading_view);
        verificationLoginTv = findViewById(R.id.verification_login_tv);
        privacyTv = findViewById(R.id.privacy_tv);
        blockView = findViewById(R.id.block_view);

        // Every main-layout login entry point reads this box, so it must be bound before any click
        // can arrive.
        agreeCheckBox = (CheckBox) findViewById(R.id.checkBox_agree);
    }

    public void initData() {

        SystemInfo sys = SystemInfoHelper.getSystemInfo();
        // Both system info and its keys must be present. Otherwise codeLoginMode keeps its default
        // of true.
        if (ObjectUtils.isNotEmpty(sys) && ObjectUtils.isNotEmpty(sys.getKeys())) {
            codeLoginMode = sys.getKeys().isCodeLoginMode();
        }

        if (codeLoginMode) {
            codeLoginLayout.setVisibility(View.VISIBLE);
            phoneLoginLayout.setVisibility(View.GONE);
            titleTv.setText("登录/注册");
        } else {
            codeLoginLayout.setVisibility(View.GONE);
            phoneLoginLayout.setVisibility(View.VISIBLE);
            titleTv.setText("手机账号登录");
        }

        privacyPolicyTv.setOnClickListener(this);
        sendCodeTv.setOnClickListener(this);
        registrationTv.setOnClickListener(this);

        submitTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        secondPrivacyPolicyTv.setOnClickListener(this);
        secondRegistrationTv.setOnClickListener(this);

        backBtn.setOnClickListener(this);
        otherWeixinBtn.setOnClickListener(this);
        otherQqBtn.setOnClickListener(this);
        otherSinaBtn.setOnClickListener(this);
        otherPsdBtn.setOnClickListener(this);
        verificationImg.setOnClickListener(this);

        //type为2时预填传入的密码
        if (loginType == 2) {
            // The "pwd" extra prefills the password only for type 2; a missing extra becomes an
            // empty field.
            String token = getIntent().getStringExtra("pwd");
            if (token == null) {
                token = "";
            }

            pwdEt.setText(token);
        }

        //设置默认账号
        String account = UserPrefs.getUsername();
        if (ObjectUtils.isNotEmpty(account)) {
            accountEt.setText(account);
        }

        if (ObjectUtils.isNotEmpty(account)) {
            phoneEt.setText(account);
        }

        verificationLoginTv.setOnClickListener(this);

        // Runs only after the click listeners are set and the views are bound, because it may show
        // the auth page at once.
        refreshLoginState();
        setPrivacyText();
    }

    private int loginType;
    LinearLayout yzmLayout = null;

    private EditText yzmEt = null;
    LoadingView loadingView;

    ImageView verificationImg = null;
    private String token = "";

    /**
     * Both callbacks are created with the activity itself at construction, so they can call back
     * into it when a response arrives.
     */
    JsonCallback<SingleResult<UserInfo>> loginCallback = new LoginPasswordResultCallback(this);

    JsonCallback<SingleResult<UserInfo>> thirdPartyCallback = new LoginResponseCallback(this);

    private void doLogin() {
        //关闭输入
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }

        // Everything is trimmed before it is checked, so input made only of spaces counts as
        // empty.
        String yzm = yzmEt.getText().toString().trim();

        account = accountEt.getText().toString().trim();
        password = pwdEt.getText().toString().trim();

        if (!ObjectUtils.isNotEmpty(account) || !ObjectUtils.isNotEmpty(password)) {
            ToastUtil.show(context, "用户名或密码不能为空");
            return;
        }

        // The captcha is required only while its row is visible, and it must be 1 to 4 characters
        // long. When the row is hidden, an empty code is sent.
        if (yzmLayout.getVisibility() == View.VISIBLE) {
            if ((yzm.length() <= 0 || yzm.length() > 4)) {
                ToastUtil.show(context, "验证码不能为空");
                return;
            }
        }

        showLoading("登录中...");

        UserApi.getInstance().loginWithCode(account, password, yzm, null, null, loginCallback);
    }

    //本机号码一键登录
    final void loginOneKey(String token, String operator) {
        // token and operator come from the one-key verification result; LoginOneKeyCallback
        // handles the reply.
        UserApi.getInstance().secLogin(token, operator, new LoginOneKeyCallback(this));
    }

    //点击了切换手机号登录
    boolean phoneLoginSelected = false;

    void initPage() {
        // context must be set before initView and initData, because the inflaters, toasts and
        // JVerifyHelper calls they reach all use it.
        context = this;

//        页面名称
        pageName = getResources().getString(R.string.LoginActivity);

//        页面初始化
        initView();
        initData();
    }

    /**
     * The shared end point for every successful path. It first opens the caller's jump target, if
     * one was given, with the original "model" extra, and then closes this screen.
     */
    void finishLogin() {
//        需要跳转为跳板
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())) {
            BaseBean model = (BaseBean) getIntent().getSerializableExtra("model");

            JumpUtils.openJump(context, jumpModel, false, "", "", model);
        }
        // LoginFinishTask is posted with no delay and LoginInitTask with 100 ms, so LoginFinishTask
        // runs first. Both run after this method returns, so setResult(RESULT_OK) and the
        // visible blockView are already in place when either runs.
        blockView.postDelayed(new LoginInitTask(this), 100);
        blockView.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);
        blockView.postDelayed(new LoginFinishTask(this), 0);
    }

    protected void sendVerificationCode() {
        // Unlike doLogin, the account is not trimmed here. The password read is stored but not
        // used in this request.
        account = accountEt.getText().toString();
        password = pwdEt.getText().toString();

        if (ObjectUtils.isNotEmpty(account)) {
            // The encoded account is kept in the token field and sent together with the plain
            // account; LoginCaptchaRefreshCallback receives the new captcha.
            token = SecTool.encode2(new String[]{account});
            UserApi.getInstance().getLoginCode(new LoginCaptchaRefreshCallback(this), token, account);
        } else {
            ToastUtil.show(context, "用户名或密码不能为空");
        }
    }

    View blockView;

    final void showMainLoading(boolean isShow) {
        // Does nothing until createLoadingView has run at least once, since mainLoadingLayout is
        // only set there.
        if (ObjectUtils.isNotEmpty(mainLoadingLayout)) {
            mainLoadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The String loginType parameter is a platform tag that hides the int field of the same name;
     * it is handed to PlatformLoginCallback. A new helper is built for each tap.
     */
    public void startSharesdkLogin(String platformName, String loginType) {
        ShareLoginHelper loginHelper = new ShareLoginHelper();
        loginHelper.setPlatformName(platformName);
        loginHelper.setCallback(new PlatformLoginCallback(this, loginType));

        loginHelper.authorize(this);
    }
}
