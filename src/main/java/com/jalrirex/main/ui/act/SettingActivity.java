/*
 * Runs the settings screen. It shows and clears the size of the external cache directory and
 * toggles list video auto play. It picks the non-Wi-Fi notice mode through a popup, opens the vest
 * manage and GPS setting screens, and confirms before clearing the user name. onCreate sets
 * pageName before setup because initView puts it in the header. initView must finish before
 * initData, which fills in the cache size and attaches listeners to the views initView found. The
 * activity itself listens for clicks on most rows and for the auto play toggle, and branches on
 * the view id.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.popup.ChoosePopup;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置activity
 *
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private HeaderView headerView;
    private TextView cacheSizeText = null;
    /**
     * The directory that is measured and cleared; it is set in initData, and the clear action uses
     * it only when it is non-empty.
     */
    private File cacheDir = null;
    /**
     * Created in initData and reused by the clear action, so the clear action depends on initData
     * having run first.
     */
    private DecimalFormat sizeFormat = null;

    private View clearCacheView;
    private View vestManageView;
    private View clearUsernameView;

    /**
     * 清除用户名dialog
     */
    private CustomDialog noticeDialog;
    private RelativeLayout noWifiLayout;

    /**
     * 地图设置
     */
    private RelativeLayout gpsSetLayout;
    TextView noWifiTypeText;

    private ToggleButton autoPlayToggle;//wifi自动播放

    private void showClearUsernameDialog() {


        // The dialog is built once and kept. Later calls only show it again when it is not already
        // showing, so repeated taps do not stack dialogs.
        if (noticeDialog == null) {
            CustomDialog.CustomDialogBuilder builder;
            builder = new CustomDialog.CustomDialogBuilder(this);
            builder.setTitle(getResources().getString(R.string.common_notice_title));
            builder.setMessage(R.string.clear_user_name_hint_dialog);
            builder.setPositiveButton(R.string.common_yes, new LogoutDialogListener(this));
            builder.setNegativeButton(R.string.common_no, new DismissDialogListener(this));
            noticeDialog = builder.create(true);
            noticeDialog.show();
        } else {
            if (!noticeDialog.isShowing()) {
                noticeDialog.show();
            }
        }

    }

    ChoosePopup popup;

    private void showNoWifiNoticeDialog() {
        // The popup is created on first use and reused, and it is anchored at the bottom centre of
        // the tjodw view.
        if (!ObjectUtils.isNotEmpty(popup)) {
            popup = new ChoosePopup(this, new WifiNoticeClickListener(this));
        }
        popup.showAtLocation((View) findViewById(R.id.tjodw), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化设置
     */
    private void setup() {
        // context is assigned here because the click handlers pass it to toasts and navigation.
        context = this;
        initView();
        initData();
    }

    public void initData() {

        // 获取缓存路径
        cacheDir = new File(AppConstants.externalRootDir);
        if (ObjectUtils.isNotEmpty(cacheDir)) {
            sizeFormat = new DecimalFormat("#0.##");

            // Example: 5242880 bytes / 1048576 (1024 × 1024) = 5, shown as "5MB". The #0.##
            // pattern keeps at most two decimals, so 1572864 bytes shows "1.5MB".
            float fileSize = PrefsStore.getDirSize(cacheDir);
            // MB
            float byteSize = fileSize / 1048576;

            cacheSizeText.setText(sizeFormat.format(byteSize)
                    + "MB");


        }

        clearCacheView.setOnClickListener(this);
        vestManageView.setOnClickListener(this);
        clearUsernameView.setOnClickListener(this);

        // The vest manage row appears only for a logged-in user whose is_fake value is non-empty
        // and not "0". In every other case, including when logged out, it is hidden.
        if (UserSession.isLogin()) {
            if (ObjectUtils.isNotEmpty(UserSession.getUserInfo().getIs_fake())
                    && !UserSession.getUserInfo().getIs_fake().equals("0")) {
                vestManageView.setVisibility(View.VISIBLE);
            } else {
                vestManageView.setVisibility(View.GONE);
            }
        } else {
            vestManageView.setVisibility(View.GONE);
        }

        // The toggle mirrors the stored auto play preference. Because its listener is already
        // attached, a change of state here also fires onCheckedChanged, which writes the same
        // value back.
        if (AutoPlayPrefs.isAutoPlay()) {
            autoPlayToggle.setChecked(true);
        } else {
            autoPlayToggle.setChecked(false);
        }



    }

    /**
     * 初始化控件
     */
    public void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        //返回监听
        headerView.setClickCallback(new HeaderBackListener(this));
        // 缓存目录
        clearCacheView = findViewById(R.id.clearCache);
        cacheSizeText = (TextView) findViewById(R.id.size);
        //vest_manage
        vestManageView = findViewById(R.id.vest_manage);
        // 清除用户数据
        clearUsernameView = findViewById(R.id.clearusername);
        // 非WIFI下提示
        noWifiLayout = (RelativeLayout) findViewById(R.id.no_wifi_notice_layout);
        noWifiLayout.setOnClickListener(this);
        noWifiTypeText = (TextView) findViewById(R.id.no_wifi_notice_type_txt);
        // The every-time label is shown only when the stored mode equals "every_time"; any other
        // value, including null, shows the once label.
        noWifiTypeText.setText("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode()) ? getResources()
                .getString(R.string.no_wifi_notice_everytime) : getResources()
                .getString(R.string.no_wifi_notice_once));

        // 地图设置
        gpsSetLayout = (RelativeLayout) findViewById(R.id.gps_set_layout);
        gpsSetLayout.setOnClickListener(this);

        autoPlayToggle = (ToggleButton) findViewById(R.id.list_video_auto_play_toggle);
        autoPlayToggle.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        // Only the auto play toggle is handled, and its new checked state is saved directly as the
        // preference.
        int id = compoundButton.getId();

        if (id == R.id.list_video_auto_play_toggle) {
            if (flag) {
                AutoPlayPrefs.setAutoPlay(true);
            } else {
                AutoPlayPrefs.setAutoPlay(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vest_manage) {
            ARouter.getInstance().build("/universal_user/VestManage").navigation();
        } else if (id == R.id.clearCache) {
            // Clearing shows a start toast, empties the directory and then measures it again, so
            // the label shows what actually remains.
            if (ObjectUtils.isNotEmpty(cacheDir)) {
                ToastUtil.show(context, "开始清理");
                PrefsStore.clearDir(cacheDir);
                ToastUtil.show(context, "清理成功");
                float fileSize = PrefsStore.getDirSize(cacheDir);
                // MB
                float byteSize = fileSize / 1048576;
                cacheSizeText.setText(sizeFormat.format(byteSize) + "MB");
            }

        } else if (id == R.id.clearusername) {
            showClearUsernameDialog();
        } else if (id == R.id.no_wifi_notice_layout) {
            showNoWifiNoticeDialog();
        } else if (id == R.id.gps_set_layout) {
            ActivityNav.startActivity(context, GPSSetActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        pageName = "设置";
        setup();


        // The test_layout view is hidden, and the click listeners below are attached regardless.
        findViewById(R.id.test_layout).setVisibility(View.GONE);

        findViewById(R.id.test).setOnClickListener(new SettingTestClickListener(this));
        findViewById(R.id.tv_test).setOnClickListener(new SettingCountlyClickListener(this));
        findViewById(R.id.setting).setOnClickListener(new OpenSystemSettingsListener(this));

    }

}
