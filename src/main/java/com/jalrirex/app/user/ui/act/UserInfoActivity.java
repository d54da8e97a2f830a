/*
 * Shows the session's cached UserInfo at once and reloads it from the server on every resume.
 * onClick dispatches each row: some open sub-screens, some open dialogs or popups, and the rest
 * call UserApi2. Each such call gets a small callback object that receives this activity and calls
 * back into the package-private methods here. Fields such as bindPlatform, nickName,
 * requestParams, cityName and district carry state from a request or dialog to the step that
 * follows it. The gender, binding and location dialogs each reassign alertDialog.
 */
package com.jalrirex.app.user.ui.act;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.user.ThirdPart;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.ChoosePicPopup;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.AvatarUploader;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.cancellation.CancellationDialogs;
import com.jalrirex.app.user.datepicker.DatePickerPopup;
import com.jalrirex.app.user.sharesdk.login.ShareLoginHelper;
import com.jalrirex.app.user.ui.act.area.AreaPickerPopup;

import java.io.File;
import java.util.HashMap;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

/**
 * 个人资料 (account centre): avatar, username, gender, birthday, home region, phone, password,
 * WeChat/QQ/Weibo binding, vests, account deletion and logout. The profile comes from
 * /api/2/profile/index; each row saves through its own endpoint.
 */
@Route(path = "/universal_user/UserInfo")
public class UserInfoActivity extends BaseActivity {

    /**
     * Starts as the session's cached copy and may be null; boundOpenid and bindOrUnbind read it,
     * so binding state follows this field.
     */
    UserInfo userInfo;
    ImageLayoutUserFans headIcon;
    ChoosePicPopup avatarPopup;
    AlertDialog alertDialog;
    String birthday;
    TextView birthText;
    String sex;
    TextView sexText;
    String selectedGender;
    /**
     * Order matters: the gender dialog lists these items, and its click listener gets the tapped
     * item's index into this array.
     */
    final String[] genders = {"男", "女"};
    TextView unitText;
    /**
     * cityName and district give the area picker its starting selection.
     */
    String cityId, areaId, district, cityName;
    /** Third-party binding under way: the platform user id, its token and its user data. */
    String nickName, address;
    /**
     * nickName, bindPlatform, address, requestParams and isSubmitting are what submitUserInfo
     * sends with bindThirdParty, so they must be set before it runs.
     */
    HashMap<String, Object> requestParams;
    /** Set once the user agreed to unbind the platform account from its old owner. */
    boolean isSubmitting = false;
    BindErrorCallback unbindCallback = new BindErrorCallback(this);
    private String bindPlatform = "";
    private TextView nameText, mobileText, weixinText, qqText, weiboText;
    private UserLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        pageName = "个人资料";
        HeaderView header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle("个人资料");
        header.setClickCallback(new UserInfoHeaderCallback(this));
        headIcon = (ImageLayoutUserFans) findViewById(R.id.user_head_icon);
        nameText = (TextView) findViewById(R.id.user_name_tv);
        sexText = (TextView) findViewById(R.id.user_sex_tv);
        birthText = (TextView) findViewById(R.id.user_birth_tv);
        unitText = (TextView) findViewById(R.id.user_area_tv);
        mobileText = (TextView) findViewById(R.id.user_mobile_tv);
        weixinText = (TextView) findViewById(R.id.user_weixin_tv);
        qqText = (TextView) findViewById(R.id.user_qq_tv);
        weiboText = (TextView) findViewById(R.id.user_weibo_tv);
        // Every tappable row shares this activity as its listener, and onClick tells them apart by
        // view id.
        int[] rows = {R.id.user_head_layout, R.id.user_name_layout, R.id.user_sex_layout, R.id.user_birth_layout,
                R.id.user_area_layout, R.id.user_mobile_layout, R.id.user_pwd_layout, R.id.user_weixin_layout,
                R.id.user_qq_layout, R.id.user_weibo_layout, R.id.user_vest_layout, R.id.user_cancel_layout,
                R.id.user_logout_tv};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        avatarPopup = new ChoosePicPopup(this, new AvatarPickListener(this));
        userInfo = UserSession.getUserInfo();
        // Without cached info the rows keep their layout defaults until fillUserInfo is called.
        if (userInfo != null) {
            fillUserInfo(userInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on screens opened from here show on return.
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_head_layout) {
            avatarPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.user_name_layout) {
            ActivityNav.startActivity(context, UserModifyNickNameActivity.class);
        } else if (id == R.id.user_sex_layout) {
            // setItems passes the tapped position to GenderPickListener: 0 for 男 and 1 for 女.
            alertDialog = new AlertDialog.Builder(context).setTitle("性别")
                    .setItems(genders, new GenderPickListener(this))
                    .setNegativeButton("取消", new UserInfoCancelListener(this)).create();
            alertDialog.show();
        } else if (id == R.id.user_birth_layout) {
            // The picker starts from the current birthday, or from an empty string when no profile
            // is loaded.
            DatePickerPopup popup = new DatePickerPopup(context, userInfo == null ? "" : userInfo.getBirthday());
            popup.setOnDateSelectedListener(new DatePickerPopup.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String datetime) {
                    // The field takes the new date as soon as it is picked, before updateProfile
                    // sends it.
                    birthday = datetime;
                    updateProfile("birthday", datetime);
                }
            });
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.user_area_layout) {
            requestLocation();
        } else if (id == R.id.user_mobile_layout) {
            // A verified phone goes to the change flow, which runs by calling
            // ChangePhoneClickListener directly with zero positions and no data; otherwise the
            // certification screen opens.
            if (userInfo != null && userInfo.isMobile_checked()) {
                new ChangePhoneClickListener(this).onItemClickWithData(0, 0, null);
            } else {
                ActivityNav.startActivity(context, AuthenticationPhoneActivity.class);
            }
        } else if (id == R.id.user_pwd_layout) {
            ActivityNav.startActivity(context, UserModifyPwdActivity.class);
        } else if (id == R.id.user_weixin_layout) {
            // The ShareSDK platform name drives authorisation; the second key is matched against
            // the profile's thirdpart platforms and sent to the server.
            bindOrUnbind(Wechat.NAME, "weixin");
        } else if (id == R.id.user_qq_layout) {
            bindOrUnbind(QQ.NAME, "qq");
        } else if (id == R.id.user_weibo_layout) {
            bindOrUnbind(SinaWeibo.NAME, "weibo");
        } else if (id == R.id.user_vest_layout) {
            ActivityNav.startActivity(context, VestManageActivity.class);
        } else if (id == R.id.user_cancel_layout) {
            // Deletion starts with this type-1 warning; the later warnings and the code step are
            // the show methods and submitUnregister further down.
            CancellationDialogs.show(context, new SpannableString("注销后账号的全部信息将被清除且无法恢复，确定要注销吗？"), 1, new UserInfoItemCallback(this));
        } else if (id == R.id.user_logout_tv) {
            showLoading("退出中...");
            UserApi2.getInstance().logout(new UserInfoLogoutCallback(this));
        }
    }

    void loadUserInfo() {
        UserApi2.getInstance().getUserInfo("app", UserSession.getAuth(), ScreenUtil2.getDeviceId(context), new UserInfoDataCallback(this));
    }

    void fillUserInfo(UserInfo info) {
        // The nickname wins when it is set; otherwise the username shows.
        nameText.setText(ObjectUtils.isNotEmpty(info.getNickname()) ? info.getNickname() : info.getUsername());
        sex = info.getGender();
        sexText.setText(ObjectUtils.isNotEmpty(sex) ? sex : "未设置");
        birthday = info.getBirthday();
        birthText.setText(ObjectUtils.isNotEmpty(birthday) ? birthday : "未设置");
        // The area row is written only when the profile has an address, so a value set earlier
        // stays on screen.
        if (info.getArea() != null && ObjectUtils.isNotEmpty(info.getArea().getAddress())) {
            unitText.setText(info.getArea().getAddress());
        }
        // For example, a mobile that is present but not checked still shows 未认证.
        mobileText.setText(info.isMobile_checked() && ObjectUtils.isNotEmpty(info.getMobile()) ? info.getMobile() : "未认证");
        // The binding labels read the userInfo field through boundOpenid, not the info argument.
        weixinText.setText(boundOpenid("weixin") != null ? "已绑定" : "未绑定");
        qqText.setText(boundOpenid("qq") != null ? "已绑定" : "未绑定");
        weiboText.setText(boundOpenid("weibo") != null ? "已绑定" : "未绑定");
        headIcon.setData(info.getUserid(), info.getAvatar());
    }

    /** The verified mark on the avatar follows the user's home page info. */
    void loadVerifiedMark(String userId) {
        com.jalrirex.app.common.api.UserApi.getInstance().getUserDetail(userId, new FollowStatusCallback(this, userId));
    }

    /**
     * Returns the openid of the first thirdpart entry whose platform equals the key. It returns
     * null with no profile, no list or no match, and a matching entry whose openid is null also
     * counts as unbound.
     */
    private String boundOpenid(String platform) {
        if (userInfo == null || userInfo.getThirdpart() == null) {
            return null;
        }
        for (ThirdPart part : userInfo.getThirdpart()) {
            if (platform.equals(part.getPlatform())) {
                return part.getOpenid();
            }
        }
        return null;
    }

    private void bindOrUnbind(String platformName, String key) {
        String openid = boundOpenid(key);
        // A bound platform is unbound at once with its stored openid, with no confirmation.
        if (openid != null) {
            showLoading("请稍候...");
            UserApi2.getInstance().unbindThirdParty(userInfo.getUserid(), "app", openid, key, new UserInfoRefreshCallback(this));
            return;
        }
        bindPlatform = key;
        // Reset for each new binding so that an agreement from an earlier attempt does not carry
        // over.
        isSubmitting = false;
        ShareLoginHelper helper = new ShareLoginHelper();
        helper.setPlatformName(platformName);
        helper.setCallback(new ThirdPartLoginCallback(this, key));
        // Authorisation runs through ShareSDK, and ThirdPartLoginCallback gets the platform key to
        // carry on the binding.
        helper.authorize(this);
    }

    /** Binds the authorised platform account (after the bind check passed or the user agreed). */
    void submitUserInfo() {
        showLoading("请稍候...");
        // Each call sends the current isSubmitting, so a retry after the user agrees must set it
        // before calling here.
        UserApi2.getInstance().bindThirdParty(isSubmitting, "app", nickName, bindPlatform, address, requestParams, new UpdateCallback(this));
    }

    void showUnbindDialog(String title, String msg) {
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("解绑", new UserInfoReloadConfirm(this))
                .setNegativeButton("取消", new UserInfoDismissListener(this)).create();
        alertDialog.show();
    }

    void showAbandonAccountDialog(String title, String msg) {
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("放弃原账号", new UserInfoRetryConfirm(this))
                .setNegativeButton("取消", new UserInfoDismissListener2(this)).create();
        alertDialog.show();
    }

    void updateProfile(String field, String value) {
        showLoading("数据提交中...");
        // Gender also updates sex before the request and has a reply callback of its own; every
        // other field shares UserInfoFieldTextCallback.
        if ("gender".equals(field)) {
            sex = value;
            UserApi2.getInstance().updateField(UserSession.getAuth(), field, value, new UserInfoAltFieldTextCallback(this));
        } else {
            UserApi2.getInstance().updateField(UserSession.getAuth(), field, value, new UserInfoFieldTextCallback(this));
        }
    }

    /** Saves the home region: by area id (true) or by a position "lat,lng" (false). */
    void saveArea(boolean byAreaId, String value) {
        // Both forms go to getArea with the device id and share one reply callback.
        UserApi2.getInstance().getArea(byAreaId, value, ScreenUtil2.getDeviceId(context), new UserInfoAreaFetchCallback(this));
    }

    /** Saves the home region by its name when the picker gives no area id. */
    void saveAreaByName(String districtName) {
        UserApi2.getInstance().getAreaByAddress(districtName, ScreenUtil2.getDeviceId(context), new UserInfoAreaFetchCallback2(this));
    }

    private void requestLocation() {
        // The listener is registered once and then reused; every tap restarts the client, and the
        // listener stops it after each fix.
        if (locationListener == null) {
            locationListener = new UserLocationListener(this);
            LocationHelper.client.registerLocationListener(locationListener);
        }
        LocationHelper.client.start();
    }

    void showAreaPicker() {
        AreaPickerPopup popup = new AreaPickerPopup(this, cityName, district);
        popup.setOnAreaSelectedListener(new UserInfoAreaSelectListener(this));
        popup.showAtLocation(unitText, Gravity.BOTTOM, 0, 0);
    }

    void requestStoragePermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The callbacks get the same permission array that was requested.
        PermissionUtil2.requestPermissions(new UserInfoLocalPermissionCallback(this, permissions), context, permissions);
    }

    void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionUtil2.requestPermissions(new UserInfoPhotoPermissionCallback(this, permissions), context, permissions);
    }

    void pickImageFromGallery() {
        AvatarFiles.openGallery(this);
    }

    void takePhoto() {
        AvatarFiles.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo is ignored; resultFile gives null for other request codes or a
        // failed copy, and then nothing is uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = AvatarFiles.resultFile(context, requestCode, data);
        if (file != null) {
            showLoading("上传中...");
            // This screen passes "app" and calls uploadAvatarFile, where the vest screen calls
            // uploadAvatarSigned.
            AvatarUploader.getInstance().uploadAvatarFile(AvatarFiles.dirOf(file), file.getName(), "app", new AvatarUploadCallback(this));
        }
    }

    // ---- account deletion: warning, points warning, then the code sent to the bound phone ----

    void showCancelWarningDialog() {
        CancellationDialogs.show(context, new SpannableString("注销后您的" + getString(R.string.app_config_point_name) + "、奖品与订单记录将全部清空。"), 2, new UserInfoActionCallback(this));
    }

    void showPointCancelDialog() {
        CancellationDialogs.show(context, new SpannableString("请确认已处理完账号内的全部事务，注销将立即生效。"), 2, new UserInfoMobileCallback(this));
    }

    void showMobileDialog() {
        // Reads the bound mobile from the session profile, the same number that sendUnregisterCode
        // sends the code to.
        CancellationDialogs.show(context, new SpannableString("验证码已发送至 " + UserSession.getUserInfo().getMobile()), 3, new UserInfoClickListener(this));
    }

    /** Sends the deletion code to the bound phone. */
    void sendUnregisterCode() {
        UserApi2.getInstance().getUnregisterCode(UserSession.getUserInfo().getMobile(), new UserInfoEmptyCallback(this));
    }

    /** Deletes the account with the code (empty when no phone is bound); on success logs out. */
    void submitUnregister(String code) {
        showLoading("数据提交中...");
        // The reply goes to UserInfoLogoutCallback, the same handler the logout button uses.
        UserApi2.getInstance().checkCode(code, new UserInfoLogoutCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Runs only when location was requested: unregistering and stopping keep the shared client
        // from calling into a destroyed screen.
        if (locationListener != null) {
            LocationHelper.client.unRegisterLocationListener(locationListener);
            LocationHelper.client.stop();
        }
        super.onDestroy();
    }

    /**
     * One location fix: offers the located district as the home region, or the manual picker.
     */
    static class UserLocationListener extends BDAbstractLocationListener {
        /**
         * A static class with an explicit activity reference, so the listener holds no hidden link
         * to the outer instance.
         */
        final UserInfoActivity activity;

        UserLocationListener(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first makes each start deliver one fix, and a finishing activity must not
            // show the dialog.
            LocationHelper.client.stop();
            if (activity.isFinishing()) {
                return;
            }
            // No fix, no address or no district means a manual choice in the area picker.
            if (location == null || location.getAddress() == null || !ObjectUtils.isNotEmpty(location.getAddress().district)) {
                activity.showAreaPicker();
                return;
            }
            // Offers city plus district. Confirming passes the address and coordinates on, and the
            // negative button, labelled for manual choice, goes to UserInfoConfirmListener.
            activity.alertDialog = new AlertDialog.Builder(activity.context)
                    .setMessage("定位到您在 " + location.getAddress().city + location.getAddress().district + "，是否设为所在地区？")
                    .setPositiveButton("确定", new UserInfoAddressChooseListener(this, location.getAddress(), location.getLatitude(), location.getLongitude()))
                    .setNegativeButton("手动选择", new UserInfoConfirmListener(this)).create();
            activity.alertDialog.show();
        }
    }
}
