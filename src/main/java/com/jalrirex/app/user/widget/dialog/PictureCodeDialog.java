/*
 * A dialog that shows a picture verification code, takes the typed code and checks it against the
 * server for a username. onCreate binds the views and wires the listeners: PasswordChangedListener
 * caches the typed code, GetCodeClickListener submits it through verify(), and
 * RefreshCodeClickListener asks for a new picture through refreshCode(). VerifyCodeCallback and
 * RefreshCodeCallback handle the replies, update the image and progress dialog, and tell
 * OnVerifiedListener the code on success. The confirm button is disabled while a verification
 * request is pending.
 */
package com.jalrirex.app.user.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 验证码弹窗
 */
public class PictureCodeDialog extends Dialog {
    /**
     * Created once on first use and reused by later showProgress calls.
     */
    public ProgressDialog progressDialog;
    Context context;
    ImageView codeImage; //验证码图片
    ImageView codeRefreshView; //刷新图片按钮
    GridPasswordView passwordInput;
    TextView confirmView;
    /**
     * Shown in onCreate; after a refresh the new picture goes straight to codeImage and this field
     * is not updated.
     */
    Bitmap image; //验证码图片
    private String username; //用户名
    /**
     * Written on every input change, so it always holds the current grid text, including partial
     * input.
     */
    String code; //验证码
    OnVerifiedListener verifiedListener;

    public PictureCodeDialog(Context context, Bitmap image, String username) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.image = image;
        this.username = username;
    }

    /**
     * The progress dialog is cancelable, so the user can close it while a request is still
     * running.
     */
    protected void showProgress(String msg) {
        if (progressDialog == null && context != null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 验证
     */
    protected void verify() {
        // Either value empty stops here, and the confirm button is made clickable again because
        // GetCodeClickListener disabled it before calling.
        if (!ObjectUtils.isNotEmpty(username) || !ObjectUtils.isNotEmpty(code))
        {
            confirmView.setClickable(true);
            ToastUtil.show(context, "用户名和验证码不能为空");
            return;
        }
        showProgress("验证中...");

        // Username and code are packed together by SecTool.encode2 and sent as a single argument.
        String json = SecTool.encode2(new String[]{username, code});
        UserApi.getInstance().verifyAuth(new VerifyCodeCallback(this), json);
    }

    /**
     * The view fields are only assigned here, so setImage, setInputText and getInputView need the
     * dialog to have been created first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_code_dialog);
        confirmView = findViewById(R.id.txt_confirm);
        codeRefreshView = findViewById(R.id.iv_get_code);
        codeImage = findViewById(R.id.iv_code);
        passwordInput = findViewById(R.id.gpv_customUi);

        //验证码图片
        codeImage.setImageBitmap(image);

        //设置事件监听
        confirmView.setOnClickListener(new GetCodeClickListener(this));

        //设置输入监听
        passwordInput.setOnPasswordChangedListener(new PasswordChangedListener(this));

        //刷新验证码按钮
        codeRefreshView.setOnClickListener(new RefreshCodeClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Clearing on every show starts each display with an empty grid, whatever was typed last
        // time.
        passwordInput.clearPassword();
    }

    /**
     * 获取验证码的输入框
     */
    public EditText getInputView() {
        return passwordInput.getmInputView();
    }

    //隐藏进度条
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 设置输入
     *
     * @param string
     */
    public void setInputText(String string) {
        passwordInput.getmInputView().setText(string);
    }

    /**
     * 设置验证码图片
     *
     * @param imageBitmap
     */
    public void setImage(Bitmap imageBitmap) {
        // Keeping the bitmap in image lets a later onCreate show it again.
        image = imageBitmap;
        codeImage.setImageBitmap(imageBitmap);
    }

    protected void refreshCode() {
        if (!ObjectUtils.isNotEmpty(username)) {
            ToastUtil.show(context, "用户名不能为空");
            return;
        }
        showProgress("刷新验证码...");
        // The code slot is null because a refresh sends only the username.
        String params = SecTool.encode2(new String[]{username, null});
        UserApi.getInstance().getLoginCode(new RefreshCodeCallback(this), params, username);
    }

    /**
     * 设置验证监听
     *
     * @param verifiedListener 验证监听
     */
    public void setVerifiedListener(OnVerifiedListener verifiedListener) {
        this.verifiedListener = verifiedListener;
    }

    /**
     * 验证回调
     */
    public interface OnVerifiedListener {
        void onVerified(String authCode);
    }
}
