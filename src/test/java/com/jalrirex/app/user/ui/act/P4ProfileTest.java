package com.jalrirex.app.user.ui.act;

import android.content.Intent;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.act.area.ActCityOne;
import com.jalrirex.app.user.ui.act.area.AreaManager;
import com.jalrirex.app.user.widget.dialog.PictureCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account centre from the profile screen: profile, avatar, gender, birthday, region, log out, deletion. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P4ProfileTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    /** P4.13: the account centre shows the signed-in user's profile; an unset gender reads 未设置. */
    @Test
    public void p4_13_profile() {
        State.User u = P4AccountTest.registered("13911110013", "pass1234");
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitUntil("profile shown", () -> text(a, R.id.user_mobile_tv).equals(u.mobile));
        assertEquals(u.nickname, text(a, R.id.user_name_tv));
        assertEquals("未设置", text(a, R.id.user_sex_tv));
        com.jalrirex.host.Seen.assertShown(a.findViewById(R.id.user_name_tv));
        com.jalrirex.host.Seen.assertShown(a.findViewById(R.id.user_mobile_tv));
    }

    /** P4.14: a taken photo becomes the avatar (multipart upload). */
    @Test
    public void p4_14_avatar() throws Exception {
        State.User u = P4AccountTest.registered("13911110014", "pass1234");
        signIn(u.mobile, "pass1234");
        String before = u.avatar;
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        green.eraseColor(P4AccountTest.AVATAR_GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(AvatarFiles.cameraFile(a))) {
            green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        a.onActivityResult(AvatarFiles.REQUEST_CAMERA, android.app.Activity.RESULT_OK, null);
        waitUntil("avatar stored", () -> !before.equals(u.avatar));
        waitUntil("session avatar", () -> UserSession.getUserInfo().getAvatar().contains("/upload/files/avatar_"));
        // the round 头像 draws the uploaded photo, not its placeholder
        android.view.View head = a.headIcon.findViewById(R.id.img_header);
        waitUntil("uploaded avatar drawn", () -> P4AccountTest.centrePixel(head) == P4AccountTest.AVATAR_GREEN);
        com.jalrirex.host.Seen.png(head, "p4_14_profile_avatar");
    }

    /** P4.14: the camera gets a content URI, and what it writes there is the photo the profile takes. */
    @Test
    public void p4_14_cameraWritesThroughContentUri() throws Exception {
        State.User u = P4AccountTest.registered("13911110029", "pass1234");
        signIn(u.mobile, "pass1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        UserInfoActivity a = openProfile();
        click(a, R.id.user_head_layout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_btn).performClick();
        Intent[] camera = {null};
        waitUntil("camera opened", () -> (camera[0] = nextStarted(a)) != null);
        android.net.Uri out = camera[0].getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        try (java.io.OutputStream os = a.getContentResolver().openOutputStream(out)) {
            os.write("photo".getBytes("utf-8"));
        }
        java.io.File taken = AvatarFiles.resultFile(a, AvatarFiles.REQUEST_CAMERA, null);
        assertEquals("photo", new String(java.nio.file.Files.readAllBytes(taken.toPath()), "utf-8"));
    }

    /**
     * P4.15: the gender tapped in its dialog is saved and shown; tapping 生日 opens the date
     * wheels on today (no birthday yet), whose 确定 saves the date; opened again they start from
     * that date.
     */
    @Test
    public void p4_15_genderAndBirthday() {
        State.User u = P4AccountTest.registered("13911110015", "pass1234");
        server().state.table("profile").removeIf(p -> u.id.equals(State.str(p, "userid")));
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = openProfile();
        click(a, R.id.user_sex_layout);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("gender saved", () -> "女".equals(u.gender));
        waitUntil("gender shown", () -> text(a, R.id.user_sex_tv).equals("女"));

        click(a, R.id.user_birth_layout);
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        com.jalrirex.host.Seen.assertShown(picker.getContentView().findViewById(R.id.year));
        // with no birthday yet the wheels start on today's year and month
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertEquals(String.valueOf(today.get(java.util.Calendar.YEAR)), ((com.jalrirex.app.user.ui.view.wheelview.WheelView) picker.getContentView().findViewById(R.id.year)).getCurrentText());
        assertEquals(String.format("%02d", today.get(java.util.Calendar.MONTH) + 1), ((com.jalrirex.app.user.ui.view.wheelview.WheelView) picker.getContentView().findViewById(R.id.month)).getCurrentText());
        picker.getContentView().findViewById(R.id.btn_ok).performClick();
        waitUntil("birthday saved", () -> birthday(u).matches("\\d{4}-\\d{2}-\\d{2}"));
        String saved = birthday(u);
        waitUntil("birthday shown", () -> text(a, R.id.user_birth_tv).equals(saved));

        UserInfoActivity again = openProfile();
        click(again, R.id.user_birth_layout);
        android.view.View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(saved.substring(0, 4), ((com.jalrirex.app.user.ui.view.wheelview.WheelView) wheels.findViewById(R.id.year)).getCurrentText());
        assertEquals(saved.substring(5, 7), ((com.jalrirex.app.user.ui.view.wheelview.WheelView) wheels.findViewById(R.id.month)).getCurrentText());
    }

    private static String birthday(State.User u) {
        return server().state.table("profile").stream().filter(p -> u.id.equals(State.str(p, "userid")))
                .map(p -> State.str(p, "birthday")).findFirst().orElse("");
    }

    /**
     * P4.16: 所在地区 offers the located district or 手动选择; the picker shows its two wheels side
     * by side and its 确定 saves the region they show.
     */
    @Test
    public void p4_16_region() throws Exception {
        State.User u = P4AccountTest.registered("13911110016", "pass1234");
        signIn(u.mobile, "pass1234");
        com.jalrirex.app.common.util.LocationHelper.startLocation(); // as the welcome screen does
        UserInfoActivity a = openProfile();
        com.jalrirex.host.Seen.tap(a.findViewById(R.id.user_area_layout));
        waitUntil("location offered", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // the located place is the one the server's geocoder gives (浦江县)
        com.jalrirex.host.Seen.png(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "p4_16_region_located");
        assertEquals("定位到您在 金华市浦江县，是否设为所在地区？", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        com.jalrirex.host.Seen.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        android.view.View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.jalrirex.app.user.ui.view.wheelview.WheelView city = picker.findViewById(R.id.wv_address_city);
        com.jalrirex.host.Seen.assertReaches(picker.findViewById(R.id.wv_address_province));
        com.jalrirex.host.Seen.assertReaches(city);
        // 绵阳市's 游仙区, a district the picker's areatemp.json holds (a drag's rows end in setCurrentItem;
        // its snap-back loops on the test's frozen clock)
        ((com.jalrirex.app.user.ui.view.wheelview.WheelView) picker.findViewById(R.id.wv_address_province)).setCurrentItem(1);
        city.setCurrentItem(1);
        settle();
        com.jalrirex.host.Seen.png(picker, "p4_16_region_picker");
        assertEquals("游仙区", city.getCurrentText());
        com.jalrirex.host.Seen.tap(picker.findViewById(R.id.btn_myinfo_sure));
        waitForToast("所在地区已更新");
        assertEquals("游仙区", text(a, R.id.user_area_tv));
        // opened again, the profile shows the saved region
        UserInfoActivity again = openProfile();
        waitUntil("profile shown", () -> text(again, R.id.user_mobile_tv).equals(u.mobile));
        com.jalrirex.host.Seen.png(again.getWindow().getDecorView(), "p4_16_region_reopened");
        assertEquals("游仙区", text(again, R.id.user_area_tv));
        com.jalrirex.host.Seen.assertShown(again.findViewById(R.id.user_area_tv));
    }

    /** P4.16: the region wheel turned to another district draws that district large and the one it left small. */
    @Test
    public void p4_16_theRegionWheelEnlargesTheDistrictTurnedTo() {
        State.User u = P4AccountTest.registered("13911110116", "pass1234");
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = openProfile();
        a.showAreaPicker(); // as 手动选择 does
        android.view.View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.jalrirex.app.user.ui.view.wheelview.WheelView city = picker.findViewById(R.id.wv_address_city);
        assertEquals(0, city.getCurrentItem());
        city.setCurrentItem(2);
        // five rows with the current district in the middle: rows 0 and 2 show districts 0 and 2
        android.widget.TextView left = city.getChildAt(0).findViewById(R.id.tempValue), now = city.getChildAt(2).findViewById(R.id.tempValue);
        assertEquals(city.getCurrentText(), now.getText().toString());
        assertEquals(a.getResources().getDimensionPixelOffset(R.dimen.dp17), now.getTextSize(), 0f);
        assertEquals(a.getResources().getDimensionPixelOffset(R.dimen.dp14), left.getTextSize(), 0f);
    }

    /** P4.18: log out from the profile. */
    @Test
    public void p4_18_logout() {
        State.User u = P4AccountTest.registered("13911110018", "pass1234");
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(a, R.id.user_logout_tv);
        waitUntil("signed out", () -> !UserSession.isLogin());
    }

    /** P4.19: delete the account with the code sent to its phone; the session ends. */
    @Test
    public void p4_19_deleteAccount() {
        State.User u = P4AccountTest.registered("13911110019", "pass1234");
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(a, R.id.user_cancel_layout);
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.jalrirex.host.Seen.assertShown(warning.findViewById(R.id.user_cancellation_notice_tv));
        assertFalse("the warning asks for no code", warning.findViewById(R.id.split_edit).isShown());
        warning.dismiss();
        a.sendUnregisterCode();
        String code = smsCode(u.mobile);
        a.submitUnregister("000000".equals(code) ? "111111" : "000000");
        waitForToast("验证码错误");
        a.submitUnregister(code);
        waitUntil("account deleted", () -> !server().state.users.containsKey(u.id));
        waitUntil("signed out", () -> !UserSession.isLogin());
    }

    /** The profile screen once the server's profile has arrived (so it cannot overwrite a later field reply). */
    static UserInfoActivity openProfile() {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        return a;
    }
}
