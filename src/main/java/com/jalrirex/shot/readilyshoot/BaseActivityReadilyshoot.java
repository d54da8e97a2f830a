/*
 * Base activity for this module's screens. On create it calls the MATool hook, colours the status
 * and navigation bars white, and reads the title, page name, push flag and jump model from the
 * intent. While resumed, it listens for a repeated-login broadcast and answers it with a relogin
 * dialog that is built once and reused; pausing unregisters the listener. Start and stop pass the
 * page name to MATool, falling back to the class name. finish first opens the main screen when an
 * ad click is recorded. The progress dialogs are created lazily and reused.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.shot.R;

import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class BaseActivityReadilyshoot extends AppCompatActivity implements
        View.OnClickListener {
    protected Context context;
    /**
     * The tag is the runtime class name, so each subclass gets its own.
     */
    protected String TAG = getClass().getName();
    private ProgressDialog cancelableProgressDialog;
    private ProgressDialog progressDialog;
    private CustomDialog reloginDialog;
    public TextView titleLeftImage, titleRight, titleRightSecond;
    public TextView titleText;
    /**
     * Empty by default; when it is empty, onStart and onStop fall back to the class's simple name.
     */
    public String pageName = "";
    protected String title;
    protected JumpModel jumpModel;

    /**
     * Stays "0" unless the intent carries a non-empty isPush extra.
     */
    protected String isPush = "0";


    public BaseActivityReadilyshoot() {
        // The activity acts as its own context, and this is set before onCreate runs.
        context = BaseActivityReadilyshoot.this;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 判断颜色是不是亮色
     */
    private boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 to 1, so white (1.0) counts as light and black (0.0) counts as
        // dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 初始化通过intent获取的值
     */
    private void parseIntentExtras() {
        // Each value replaces its field only when it is non-empty, so the defaults above survive a
        // missing extra.
        String title = getIntent().getStringExtra("title");
        String pagename = getIntent().getStringExtra("pageName");
        String isPush = getIntent().getStringExtra("isPush");
        JumpModel jumpModel = (JumpModel) getIntent().getSerializableExtra("jump");

        if (ObjectUtils.isNotEmpty(title)) {
            this.title = title;
        }

        if (ObjectUtils.isNotEmpty(pagename)) {
            this.pageName = pagename;
        }

        if (ObjectUtils.isNotEmpty(isPush)) {
            this.isPush = isPush;
        }

        if (ObjectUtils.isNotEmpty(jumpModel)) {
            this.jumpModel = jumpModel;
        } else {
            // A missing jump model is replaced by a new one, so jumpModel is non-null once parsing
            // is done.
            this.jumpModel = new JumpModel();
        }
    }

    /**
     * 6.0以上设置状态栏颜色
     */
    protected void setStatusBarColor3(@ColorInt int statusColor) {
        // Below Android 6.0 the bars are left untouched, because the light status bar icon flag
        // starts at that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(statusColor);
            if (isLightColor(statusColor)) {//浅色背景，深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {//深色背景，浅色图标
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    /**
     * 异地登录弹窗
     */
    public void showReloginDialog(String msg) {
        try {
            // The dialog is built once. Later calls reuse it and only show it if it is hidden, so
            // the message from the first call stays even when a new msg arrives.
            if (null == reloginDialog) {
                CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
                        context);
                builder.setTitle(context.getResources().getString(
                        R.string.common_notice_title));
                if (ObjectUtils.isNotEmpty(msg)) {
                    builder.setMessage(msg);
                } else {
                    builder.setMessage("账号在其他设备上登录!请重新登录");
                }
                builder.setPositiveButton("退出登录", new LogoutConfirmListener(this));
                builder.setNegativeButton("重新登录", new LoginDialogListener(this));

                reloginDialog = builder.create(false);
                reloginDialog.show();
            } else {
                if (!reloginDialog.isShowing()) {
                    reloginDialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged.
            Logger.debug("e==" + e);
        }
    }

    /**
     * 进度条
     */
    public void showProgressDialog(String messageStr) {
        // Created once and then reused, with each call only updating the message; touching outside
        // the dialog does not close it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(messageStr);
        progressDialog.show();
    }

    @Override
    public void finish() {
        // If an ad click was recorded, the main screen is opened and the ad state is cleared
        // before this activity closes.
        if (AdCache.isAdClicked()) {
            ARouter.getInstance().build("/universal_main/Main").navigation();
            AdCache.clearAdPrefs();
        }
        super.finish();
    }

    public void showCancelableProgressDialog(String messageStr) {
        if (null == cancelableProgressDialog) {
            cancelableProgressDialog = new ProgressDialog(this);
            // setCancelable(false) makes this dialog ignore the back key, so it stays up until
            // dismissCancelableProgressDialog is called.
            cancelableProgressDialog.setCancelable(false);
        }

        cancelableProgressDialog.setMessage(messageStr);
        cancelableProgressDialog.show();
    }

    /**
     * 功能描述：弹出Toast消息（短时间）
     */
    public void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Failures in the MATool hook are caught, so they cannot stop the activity from being
            // created.
            MATool.onCreatCdtv(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // White is light, so this call takes the dark-icon branch of setStatusBarColor3.
        setStatusBarColor3(getResources().getColor(R.color.white));
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            //Activity全局设置底部导航栏颜色白色。
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        // Runs in onCreate, so pageName and isPush are already set by the time onStart uses them.
        parseIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        dismissCancelableProgressDialog();
        if (reloginDialog != null && reloginDialog.isShowing()) {
            reloginDialog.dismiss();
        }
        progressDialog = null;

        try {
            // Glide's in-memory image cache is cleared on each destroy, and a failure here is
            // caught so it does not propagate.
            Glide.get(getApplicationContext()).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
        // Pairs with the registration in onResume, so the relogin dialog is only triggered while
        // the activity is in front.
        JPushInterface.onPause(this);
        if (null != loginReceiver) {
            unregisterReceiver(loginReceiver);
        }
    }

    private String userIdHash;

    @Override
    protected void onResume() {
        super.onResume();
        // userIdHash is recomputed from the stored server time on each resume.
        userIdHash = HashUtils.hash(String.valueOf(ServerTimePrefs.getServerTimeMillis()));
        JPushInterface.onResume(this);
        // A new receiver is made on each resume, because onPause unregisters the previous one.
        loginReceiver = new LoginRepeatReceiver();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.jalrirex.app_com.userinfo.repeat.login");
        // From Android 13 the receiver is registered as not exported, so only this app's own
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, loginFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, loginFilter, null, null);
        }

        IntentFilter recordIf = new IntentFilter();
        registerReceiver(loginReceiver, recordIf, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The push flag read from the intent is passed along with the page name.
            MATool.onStartCdtv(this, ObjectUtils.isNotEmpty(pageName) ? pageName : context.getClass().getSimpleName(), isPush, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            // Runs before super.onStop and uses the same page-name fallback as onStart.
            MATool.onStopCdtv(context, ObjectUtils.isNotEmpty(pageName) ? pageName : context.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    public void dismissCancelableProgressDialog() {
        if (cancelableProgressDialog != null) {
            cancelableProgressDialog.dismiss();
        }
    }

    private BroadcastReceiver loginReceiver = null;

    public void initTitleBar() {
        titleLeftImage = (TextView) findViewById(R.id.title_left_img);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleRightSecond = (TextView) findViewById(R.id.tv_title_right0);
        titleText = (TextView) findViewById(R.id.title_tv);
        // The title shows pageName, so that field should already hold its final value when this
        // runs.
        titleText.setText(pageName);

        titleLeftImage.setOnClickListener(new FinishClickListener(this));
    }

    private class LoginRepeatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty action is ignored. Only the repeat-login action opens the dialog,
            // and the msg extra becomes its text.
            String action = intent.getAction();
            if (!ObjectUtils.isNotEmpty(action)) {
                return;
            }
            if (action.equals("com.jalrirex.app_com.userinfo.repeat.login")) {
                String msg = intent.getStringExtra("msg");
                showReloginDialog(msg);
            }
        }
    }

    public BroadcastReceiver broadcastReceiver = new FinishReceiver(this);
}
