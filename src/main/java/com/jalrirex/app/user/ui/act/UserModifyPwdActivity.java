/*
 * Screen for changing or first setting the account password, chosen by the session user's
 * pwd_no_set flag. A value of 0 asks for the old, new and repeated password; any other value hides
 * the old-password row and switches the title. Submit reads the three fields, validates them,
 * packs them with the flag through SecTool.encode2 and calls changePassword, and pwdCallback gets
 * the reply. When afterPwdModify is called, it logs in again with the saved username and the new
 * password, sending the result to userInfoCallback. If either value is missing, it finishes the
 * page instead.
 */
package com.jalrirex.app.user.ui.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.UserPrefs;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jalrirex.app.user.api.UserApi2;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 修改密码
 */
public class UserModifyPwdActivity extends BaseActivity {
    //初始化控件
    private HeaderView header;

    //修改密码
    private ClearEditText oldPwdEdit;
    private ClearEditText newPwdEdit;
    private ClearEditText repeatPwdEdit;
    private TextView submitView;
    TextView oldPwdLine;
    private String oldPwd, repeatPwd;
    /**
     * Kept as a package-visible field so afterPwdModify can reuse it for the re-login.
     */
    String newPwd;

    LinearLayout pwdLayout;

    JsonCallback<SingleResult<String>> pwdCallback = new UserModifyPwdSubmitCallback(this);

    /**
     * Returns the first error text, or null when the input passes. An empty old password is only
     * an error when pwd_no_set is 0. E.g. with flag 1, old "", new "abc" and repeat "abd", the
     * old-password check is skipped and the mismatch message is returned.
     */
    private String validatePwd() {
        //检查旧密码
        if (!ObjectUtils.isNotEmpty(oldPwd)) {
            if(UserSession.getUserInfo().getPwd_no_set() == 0) {
                return "请输入旧密码";
            }
        }
        //检查新密码
        if (!ObjectUtils.isNotEmpty(newPwd) || !ObjectUtils.isNotEmpty(repeatPwd)) {
            return "请输入新密码";
        } else if (!newPwd.equals(repeatPwd)) {
            return "两次密码不一致，请重新输入";
        }
        return null;
    }

    private void submitPwd() {
        oldPwd = oldPwdEdit.getText().toString();
        newPwd = newPwdEdit.getText().toString();
        repeatPwd = repeatPwdEdit.getText().toString();

        String error = validatePwd();
        if (ObjectUtils.isNotEmpty(error)) {
            ToastUtil.show(context, error);
        } else {
            // With flag 1 the old-password row is hidden, so any text in that field is dropped and
            // null is sent in its place.
            if(UserSession.getUserInfo().getPwd_no_set() == 1) {
                oldPwd = null;
            }
            // The array order is old, new, repeat, then the flag as text, e.g. {null, "abc",
            // "abc", "1"} when setting a first password.
            String data = SecTool.encode2(new String[]{oldPwd, newPwd, repeatPwd, UserSession.getUserInfo().getPwd_no_set()+""});
            showLoading("数据提交中...");
            UserApi2.getInstance().changePassword(UserSession.getAuth(), "app",  data, pwdCallback);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_tv) {//提交
            submitPwd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while passwords
        // are typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.act_user_modifypwd);
        initPage();
    }

    void initPage() {
        // context is set first because initView loads a drawable with it. initData must follow
        // initHeader and initView, since it uses header, pwdLayout and oldPwdLine.
        context = this;
        pageName = UserSession.getUserInfo().getPwd_no_set() == 0 ? getResources().getString(R.string.UserModifyPwdActivity1) : getResources().getString(R.string.UserModifyPwdActivity2);
        initHeader();
        initView();
        initData();
    }

    public void initView() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_icon_bottom_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        oldPwdEdit = (ClearEditText) findViewById(R.id.old_pwd_et);
        newPwdEdit = (ClearEditText) findViewById(R.id.new_pwd_et);
        repeatPwdEdit = (ClearEditText)findViewById(R.id.new_repwd_et);
        submitView = (TextView)findViewById(R.id.submit_tv);
        oldPwdLine = (TextView) findViewById(R.id.tv_old_line);
        pwdLayout = (LinearLayout)findViewById(R.id.ll_pwd);
    }

    public void initData() {
        if(UserSession.getUserInfo().getPwd_no_set() == 0) {
            header.setTitle("修改密码");
        }else{
            header.setTitle("设置密码");
            pwdLayout.setVisibility(View.GONE);
            oldPwdLine.setVisibility(View.GONE);
        }
        submitView.setOnClickListener(this);
    }

    JsonCallback<SingleResult<UserInfo>> userInfoCallback = new ModifyPwdCallback(this);

    final void afterPwdModify() {
        if (ObjectUtils.isNotEmpty(UserPrefs.getUsername()) && ObjectUtils.isNotEmpty(newPwd)) {
            showLoading("修改密码成功,重新登录中.....");
            // The saved username and new password are the first two arguments, with null for the
            // rest.
            UserApi.getInstance().loginWithCode(UserPrefs.getUsername(), newPwd, null, null,null, userInfoCallback);
        } else {
            //退出当前页面
            finish();
        }
    }


    /*------ 头部导航 ------*/
    //头部标题，后退按钮
    protected void initHeader() {
        header = (HeaderView) findViewById(R.id.header_view);
        header.setClickCallback(new UserModifyPwdHeaderListener(this));
    }
}
