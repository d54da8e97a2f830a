/*
 * Drives the account screens against StandInServer. It covers SMS-code, password and image-captcha
 * login, registration and the agreement, password reset and change, username change, phone
 * verification and binding, addresses and the region picker, vests, and the invite code.
 * registered creates accounts directly in the server state. Results are checked in that state, in
 * UserSession, or through toasts and started intents. clickAndWaitForToast compares the toast
 * count, so a repeated toast text is still seen as new.
 */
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

/** Log-in, registration and account settings, each from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class P4AccountTest {

    @Before
    public void setUp() {
        // Every test starts the app first so screens and server are ready.
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    /** P4.1: the login hub opens on the SMS-code form; a phone number goes on to the code screen. */
    @Test
    public void p4_01_loginHub_codeForm_opensCodeScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shown(a, R.id.login_phone_et);
        // With no phone typed, the send tap is refused with a toast. The toast is checked straight
        // after the click, so the check happens on the device without a server call.
        click(a, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_phone_et, "13911110001");
        ((android.widget.CheckBox) a.findViewById(R.id.checkBox_agree)).setChecked(true);
        click(a, R.id.tv_send_code);
        Intent next = nextStarted(a);
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
        // The typed number travels to the code screen as the phone extra.
        assertEquals("13911110001", next.getStringExtra("phone"));
    }

    /**
     * P4.2: password login; an empty account or password is refused; after three wrong passwords
     * the captcha row shows the server's image, a wrong captcha is refused and the right one with
     * the password signs in.
     */
    @Test
    public void p4_02_passwordLogin_wrongPasswordRefused() {
        // registered returns the existing user for a number or makes a new one, and always sets
        // its password.
        State.User u = registered("13911110002", "pass1234");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(a, R.id.login_account_et, "");
        type(a, R.id.login_pwd_et, "");
        click(a, R.id.login_submit_tv);
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(a, R.id.login_account_et, u.mobile);
        // A filled account with an empty password gets the same toast as before; waiting on the
        // toast count tells the new toast from the old one.
        clickAndWaitForToast(a, R.id.login_submit_tv, "用户名或密码不能为空");
        // Three wrong passwords are expected to bring up the captcha row.
        for (int i = 0; i < 3; i++) {
            type(a, R.id.login_pwd_et, "not-the-password");
            clickAndWaitForToast(a, R.id.login_submit_tv, "用户名或密码错误");
        }
        assertFalse(UserSession.isLogin());
        com.jalrirex.host.Seen.assertShown(a.findViewById(R.id.verification));

        type(a, R.id.login_pwd_et, "pass1234");
        type(a, R.id.login_yzm_et, "abcd");
        clickAndWaitForToast(a, R.id.login_submit_tv, "图形验证码错误");
        assertFalse(UserSession.isLogin());
        // The right captcha is read from the server state, keyed by the account's mobile.
        type(a, R.id.login_yzm_et, server().state.captchas.get(u.mobile));
        click(a, R.id.login_submit_tv);
        waitUntil("signed in", UserSession::isLogin);
        assertEquals(u.mobile, UserSession.getUserInfo().getMobile());
    }

    /** P4.2: two sign-ins with the same password keep different encrypted passwords. */
    @Test
    public void p4_02_passwordLogin_storedPasswordNotRepeated() {
        State.User u = registered("13911110028", "pass1234");
        String[] stored = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each round starts signed out so both logins go through the form.
            UserSession.clear();
            LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
            type(a, R.id.login_account_et, u.mobile);
            type(a, R.id.login_pwd_et, "pass1234");
            click(a, R.id.login_submit_tv);
            waitUntil("signed in", UserSession::isLogin);
            stored[i] = com.jalrirex.app.common.util.prefs.UserPrefs.readUser().getPwd();
        }
        assertFalse(stored[0].isEmpty());
        // Two logins with one password must leave different stored values, and the first must not
        // be empty.
        assertNotEquals(stored[0], stored[1]);
    }

    /** P4.3: the code screen sends an SMS code on open; the code signs in (a new number registers). */
    @Test
    public void p4_03_smsCodeLogin() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("phone", "13911110003");
        LoginCodeActivity a = Robolectric.buildActivity(LoginCodeActivity.class, it).setup().get();
        // The SMS code issued for the number is put into the password field, and login is called
        // directly without typing.
        a.password = smsCode("13911110003");
        a.login();
        waitUntil("signed in", UserSession::isLogin);
        assertEquals("13911110003", UserSession.getUserInfo().getMobile());
    }

    /**
     * P4.4: three wrong SMS codes open the image captcha dialog with the server's image; a wrong
     * captcha is refused, the right one closes the dialog and the SMS code then signs in.
     */
    @Test
    public void p4_04_imageCaptcha() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("phone", "13911110004");
        LoginCodeActivity a = Robolectric.buildActivity(LoginCodeActivity.class, it).setup().get();
        String code = smsCode("13911110004");
        for (int i = 0; i < 3; i++) {
            // Counting toasts before each try lets the wait notice a refusal even when its text
            // repeats.
            int toasts = ShadowToast.shownToastCount();
            // Picks a code that cannot match: if the real code is "000000", "111111" is typed,
            // else "000000".
            a.codeInput.getmInputView().setText("000000".equals(code) ? "111111" : "000000");
            waitUntil("login refused", () -> ShadowToast.shownToastCount() > toasts);
        }
        // pageController is the captcha dialog the activity opened.
        PictureCodeDialog d = a.pageController;
        assertNotNull(d);
        assertTrue(d.isShowing());
        com.jalrirex.host.Seen.assertShown(d.findViewById(R.id.iv_code));
        com.jalrirex.host.Seen.assertShown(d.findViewById(R.id.txt_confirm));

        String shown = server().state.captchas.get("13911110004");
        // The same trick for the four-digit captcha: "1111" when the real one is "0000", else
        // "0000".
        d.getInputView().setText("0000".equals(shown) ? "1111" : "0000");
        d.findViewById(R.id.txt_confirm).performClick();
        waitForToast("图形验证码错误");
        // A wrong captcha leaves the dialog open.
        assertTrue(d.isShowing());
        d.getInputView().setText(server().state.captchas.get("13911110004"));
        d.findViewById(R.id.txt_confirm).performClick();
        waitForToast("验证成功");
        assertFalse(d.isShowing());

        // Once the captcha is accepted, typing the real SMS code is expected to sign in.
        a.codeInput.getmInputView().setText(code);
        waitUntil("signed in", UserSession::isLogin);
        assertEquals("13911110004", UserSession.getUserInfo().getMobile());
    }

    /** P4.5: the other login form (password fragment) signs in and closes with RESULT_OK. */
    @Test
    public void p4_05_otherLoginForm() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OtherLoginActivity.class)
                .putExtra("login_mode", "phone_login").putExtra("jump", new com.jalrirex.app.base.model.JumpModel());
        OtherLoginActivity a = Robolectric.buildActivity(OtherLoginActivity.class, it).setup().get();
        shown(a, R.id.login_pwd_et);
        type(a, R.id.login_account_et, DEMO_MOBILE);
        type(a, R.id.login_pwd_et, DEMO_PASSWORD);
        click(a, R.id.login_submit_tv);
        waitUntil("signed in", UserSession::isLogin);
        // isFinishing shows the screen closed itself after signing in.
        assertTrue(a.isFinishing());
    }

    /** P4.6: one-tap login is not available here, so the hub keeps its own forms. */
    @Test
    public void p4_06_oneTapUnavailable_fallsBackToForms() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Verification is off here, so the code-login layout must stay visible.
        assertFalse(com.jalrirex.app.user.verify.JVerifyHelper.isVerifyEnabled(a));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.layout_code_login).getVisibility());
    }

    /** P4.7: WeChat login reports that the service is not available and nobody is signed in. */
    @Test
    public void p4_07_thirdPartyLogin_notAvailable() {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(a, R.id.other_weixin);
        // Any toast counts as the refusal; its text is not checked.
        waitUntil("a refusal toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(UserSession.isLogin());
    }

    /** P4.8: register with phone, SMS code and password; an empty phone is refused first. */
    @Test
    public void p4_08_register() {
        RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
        shown(a, R.id.reg_submit_tv);
        click(a, R.id.getIdentifyingCode);
        // Checked straight after the click, so the empty-phone refusal happens before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_mobile_et, "13911110008");
        click(a, R.id.getIdentifyingCode);
        // smsCode gives the code the server issued for the number.
        String code = smsCode("13911110008");
        waitForToast("验证码已发送");
        type(a, R.id.reg_yzm_et, code);
        type(a, R.id.reg_pwd_et, "secret88");
        type(a, R.id.reg_repwd_et, "secret88");
        ((android.widget.CheckBox) a.findViewById(R.id.checkBox_agree)).setChecked(true);
        click(a, R.id.reg_submit_tv);
        waitUntil("account created", () -> server().state.userByAccount("13911110008") != null);
        // The server state holds the password exactly as typed.
        assertEquals("secret88", server().state.userByAccount("13911110008").password);
    }

    /** P4.9: the registration agreement is loaded from the server and shown as text. */
    @Test
    public void p4_09_agreement() {
        UserRegProActivity a = Robolectric.buildActivity(UserRegProActivity.class).setup().get();
        waitUntil("agreement text", () -> text(a, R.id.xiangqing_detail_text).contains("用户协议"));
        // No "<p>" in the shown text means the agreement's HTML is rendered, not printed raw.
        assertFalse(text(a, R.id.xiangqing_detail_text).contains("<p>"));
        com.jalrirex.host.Seen.assertShown(a.findViewById(R.id.xiangqing_detail_text));
    }

    /** P4.10: reset the password by phone with an SMS code, then sign in with the new one. */
    @Test
    public void p4_10_resetPassword() {
        State.User u = registered("13911110010", "oldpass1");
        NXFindPwdActivity a = Robolectric.buildActivity(NXFindPwdActivity.class).setup().get();
        shown(a, R.id.submit_tv);
        type(a, R.id.reg_mobile_et, u.mobile);
        click(a, R.id.getIdentifyingCode);
        type(a, R.id.reg_yzm_et, smsCode(u.mobile));
        waitForToast("验证码已发送");
        type(a, R.id.reg_pwd_et, "newpass1");
        type(a, R.id.reg_repwd_et, "newpass2");
        click(a, R.id.submit_tv);
        // The mismatch toast is read right after the click, so the two-field comparison happens
        // without a server round trip.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_repwd_et, "newpass1");
        click(a, R.id.submit_tv);
        // Waits on the user object in the server state, which the reset updates.
        waitUntil("password reset", () -> "newpass1".equals(u.password));
    }

    /** P4.11: change the password; a wrong old password is refused with the server's message. */
    @Test
    public void p4_11_changePassword() {
        State.User u = registered("13911110011", "oldpass1");
        signIn(u.mobile, "oldpass1");
        UserModifyPwdActivity a = Robolectric.buildActivity(UserModifyPwdActivity.class).setup().get();
        shown(a, R.id.old_pwd_et);
        type(a, R.id.old_pwd_et, "wrongold");
        type(a, R.id.new_pwd_et, "newpass1");
        type(a, R.id.new_repwd_et, "newpass1");
        click(a, R.id.submit_tv);
        // The toast text comes from the server's reply to the wrong old password.
        waitForToast("原密码错误");
        type(a, R.id.old_pwd_et, "oldpass1");
        click(a, R.id.submit_tv);
        waitUntil("password changed", () -> "newpass1".equals(u.password));
    }

    /** P4.12: change the username after confirming with the password. */
    @Test
    public void p4_12_changeUsername() {
        State.User u = registered("13911110012", "pass1234");
        signIn(u.mobile, "pass1234");
        UserModifyNickNameActivity a = Robolectric.buildActivity(UserModifyNickNameActivity.class).setup().get();
        shown(a, R.id.nickname);
        type(a, R.id.nickname, "");
        // submitModify is called directly instead of tapping; with an empty name it only shows a
        // toast.
        a.submitModify();
        assertEquals("请先输入用户名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nickname, "新名字");
        type(a, R.id.pwd, "pass1234");
        a.submitModify();
        // A valid name and password open a confirm dialog whose OK button sends the change.
        clickInDialog(R.id.button_ok);
        waitUntil("username changed", () -> "新名字".equals(u.username));
    }

    /** P4.20: verify the phone number with an SMS code. */
    @Test
    public void p4_20_verifyPhone() {
        State.User u = registered("13911110020", "pass1234");
        signIn(u.mobile, "pass1234");
        AuthenticationPhoneActivity a = Robolectric.buildActivity(AuthenticationPhoneActivity.class).setup().get();
        shown(a, R.id.auth_phone_et);
        type(a, R.id.auth_phone_et, "13911110021");
        click(a, R.id.auth_get_code_tv);
        type(a, R.id.auth_code_et, smsCode("13911110021"));
        click(a, R.id.auth_submit_tv);
        // The verified number replaces the account's mobile in the server state, and the screen
        // then closes.
        waitUntil("phone changed", () -> "13911110021".equals(u.mobile));
        waitUntil("screen closed", a::isFinishing);
    }

    /**
     * P4.22, P4.23, P4.24: type an address and pick its district through the three area lists;
     * the list shows it with the district's names, its edit form too; then it is deleted.
     */
    @Test
    public void p4_22_23_addresses() {
        State.User u = registered("13911110022", "pass1234");
        signIn(u.mobile, "pass1234");
        // The controller is kept so the form can be paused, resumed and later destroyed.
        org.robolectric.android.controller.ActivityController<AddAddressActivity> form =
                Robolectric.buildActivity(AddAddressActivity.class).setup();
        AddAddressActivity add = form.get();
        type(add, R.id.recipient_name, "张三");
        type(add, R.id.recipient_phone, "13911110022");
        type(add, R.id.recipient_address, "人民路1号");
        click(add, R.id.recipient_area);
        // Each area list is built from the intent its parent started, in the order province, city,
        // district.
        ActCityOne one = Robolectric.buildActivity(ActCityOne.class, nextStarted(add)).setup().get();
        pick(one, "四川省");
        com.jalrirex.app.user.ui.act.area.ActCityTwo two = Robolectric.buildActivity(
                com.jalrirex.app.user.ui.act.area.ActCityTwo.class, nextStarted(one)).setup().get();
        pick(two, "成都市");
        com.jalrirex.app.user.ui.act.area.ActCityThree three = Robolectric.buildActivity(
                com.jalrirex.app.user.ui.act.area.ActCityThree.class, nextStarted(two)).setup().get();
        pick(three, "锦江区");
        // Pausing and resuming the form mimics returning to it from the pickers before its area
        // text is read.
        form.pause().resume();
        // The form joins the names with spaces; the list below shows them joined without spaces.
        assertEquals("四川省 成都市 锦江区", text(add, R.id.recipient_area).trim());
        click(add, R.id.submit_tv);
        waitUntil("address stored", () -> server().state.table("address").stream().anyMatch(x -> "人民路1号".equals(State.str(x, "address"))));

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitUntil("address listed", () -> list.addresses.size() == 1);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        // Header views come first, so the first address row is at getHeaderViewsCount().
        waitUntil("rows laid out", () -> rows.getChildCount() > rows.getHeaderViewsCount());
        android.view.View row = rows.getChildAt(rows.getHeaderViewsCount());
        com.jalrirex.host.Seen.assertShown(row.findViewById(R.id.user_address));
        assertEquals("四川省成都市锦江区人民路1号", ((android.widget.TextView) row.findViewById(R.id.user_address)).getText().toString());
        row.findViewById(R.id.edit_layout).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(list)).setup().get();
        assertEquals("四川省成都市锦江区", text(edit, R.id.recipient_area));
        // The first form is torn down now that the edit form has been checked.
        form.pause().stop().destroy();

        list.deleteAddress(list.addresses.get(0));
        // Done when no address row in the server state belongs to this user.
        waitUntil("address deleted", () -> server().state.table("address").stream().noneMatch(x -> u.id.equals(State.str(x, "userid"))));
    }

    /** Taps the row of an area list that shows the name. */
    private static void pick(android.app.Activity a, String name) {
        android.widget.ListView lv = a.findViewById(R.id.listview);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((com.jalrirex.app.user.ui.act.area.AreaBean) lv.getAdapter().getItem(i)).getArea_name().equals(name)) {
                // The view argument is null; position and id are both i.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    /** P4.24: the region picker lists provinces, cities and districts from areas.json. */
    @Test
    public void p4_24_regionPicker() {
        // Areas are loaded explicitly before the province list is checked.
        AreaManager.getInstance().loadAreas(RuntimeEnvironment.getApplication());
        assertFalse(AreaManager.getInstance().getProvinces().isEmpty());
        ActCityOne a = Robolectric.buildActivity(ActCityOne.class).setup().get();
        android.widget.ListView lv = a.findViewById(R.id.listview);
        assertTrue(lv.getAdapter().getCount() > 0);
        firstRowShown(lv);
    }

    /** P4.24: when the picker closes after a district is picked, the city list hands back its city. */
    @Test
    public void p4_24_cityListHandsBackThePickedCity() {
        AreaManager.getInstance().loadAreas(RuntimeEnvironment.getApplication());
        ActCityOne one = Robolectric.buildActivity(ActCityOne.class).setup().get();
        pick(one, "四川省");
        com.jalrirex.app.user.ui.act.area.ActCityTwo two = Robolectric.buildActivity(
                com.jalrirex.app.user.ui.act.area.ActCityTwo.class, nextStarted(one)).setup().get();
        pick(two, "成都市");
        com.jalrirex.app.user.ui.act.area.ActCityThree three = Robolectric.buildActivity(
                com.jalrirex.app.user.ui.act.area.ActCityThree.class, nextStarted(two)).setup().get();
        pick(three, "锦江区");
        // Picking a district closes the city list with RESULT_OK.
        assertTrue(two.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(two).getResultCode());
        String city = ((com.jalrirex.app.user.ui.act.area.AreaBean) three.getIntent().getSerializableExtra("city")).getId();
        // The city list hands back the picked city's id under area, while the district list hands
        // back the district's name.
        assertEquals(city, shadowOf(two).getResultIntent().getStringExtra("area"));
        assertEquals("锦江区", shadowOf(three).getResultIntent().getStringExtra("area"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(one).getResultCode());
    }

    /**
     * P4.25, P4.26: the owner's settings show 马甲管理; its add button opens the form, where a
     * picture from the gallery is uploaded as the avatar and 保存 in the header creates the vest
     * typed in; the list then shows it with that avatar.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void p4_25_26_vests() throws Exception {
        State.User u = registered("13911110025", "pass1234");
        // isFake "1" is what the settings screen is expected to need before it shows 马甲管理.
        u.isFake = "1";
        signIn(u.mobile, "pass1234");
        com.jalrirex.main.ui.act.SettingActivity settings = Robolectric.buildActivity(com.jalrirex.main.ui.act.SettingActivity.class).setup().get();
        com.jalrirex.host.Seen.assertShown(settings.findViewById(R.id.vest_manage));
        assertEquals("马甲管理", ((android.widget.TextView) settings.findViewById(R.id.vest_manage)).getText().toString());
        click(settings, R.id.vest_manage);
        VestManageActivity m = Robolectric.buildActivity(VestManageActivity.class, nextStarted(settings)).setup().get();
        waitUntil("owner listed", () -> m.vests.size() == 1);
        click(m, R.id.add_vest_layout);
        AddVestActivity add = Robolectric.buildActivity(AddVestActivity.class, nextStarted(m)).setup().get();
        android.view.View save = add.findViewById(R.id.tv_right);
        com.jalrirex.host.Seen.assertShown(save);
        assertEquals("保存", ((android.widget.TextView) save).getText().toString());
        click(add, R.id.right_layout);
        // Saving without a name is refused first.
        assertEquals("请输入马甲昵称", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(add, R.id.vest_avatar_btn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.local_img_btn).performClick();
        // The gallery request the form started; its result is delivered by hand below.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(add.getCacheDir(), "vest.png");
        // A solid 40x40 picture in AVATAR_GREEN, saved as PNG, is what the form receives as the
        // picked photo.
        android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        green.eraseColor(AVATAR_GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // String.valueOf turns a still-null path into "null", so the wait keeps polling instead of
        // throwing.
        waitUntil("avatar uploaded", () -> String.valueOf(add.avatarTempPath).startsWith("/upload/"));
        // the round preview draws the uploaded picture, not its placeholder
        android.view.View preview = add.avatarImageLayout.findViewById(R.id.img_header);
        // The preview's centre pixel must match the uploaded colour exactly.
        waitUntil("uploaded avatar previewed", () -> centrePixel(preview) == AVATAR_GREEN);
        com.jalrirex.host.Seen.png(preview, "p4_26_add_vest");
        type(add, R.id.vest_name_et, "马甲25");
        click(add, R.id.right_layout);
        waitUntil("vest created", () -> server().state.userByAccount("马甲25") != null);
        // The server stores the avatar as "{base}" followed by the uploaded path.
        assertEquals("{base}" + add.avatarTempPath, server().state.userByAccount("马甲25").avatar);

        VestManageActivity again = Robolectric.buildActivity(VestManageActivity.class).setup().get();
        // Two vests now: the owner and the new one, which sits at row 1.
        waitUntil("vests listed", () -> again.vests.size() == 2);
        android.widget.ListView rows = again.findViewById(R.id.list_view);
        com.jalrirex.host.Seen.assertShown(rows.getChildAt(1).findViewById(R.id.name));
        android.view.View avatar = rows.getChildAt(1).findViewById(R.id.img_header);
        waitUntil("uploaded avatar drawn", () -> centrePixel(avatar) == AVATAR_GREEN);
        com.jalrirex.host.Seen.png(avatar, "p4_26_vest_list");
        com.jalrirex.host.Seen.assertShown(avatar);
    }

    /**
     * An opaque green used both to paint the uploaded picture and to recognise it when drawn.
     */
    static final int AVATAR_GREEN = 0xFF2E9D32;

    /** The colour the view draws at its centre. */
    static int centrePixel(android.view.View v) {
        // A view not laid out yet has width 0; returning 0 keeps the caller waiting, and
        // createBitmap would throw on a zero size.
        if (v.getWidth() == 0) return 0;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        // The centre pixel: for a 40x40 view that is (20, 20).
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** P4.27: the invite code comes from the server. */
    @Test
    public void p4_27_inviteCode() {
        State.User u = registered("13911110027", "pass1234");
        signIn(u.mobile, "pass1234");
        // A one-element array so the callback can hand the code back; null means no reply yet.
        String[] code = {null};
        com.jalrirex.app.user.api.UserApi2.getInstance().getInviteCode("device", new com.jalrirex.app.common.api.JsonCallback<com.jalrirex.app.base.model.template.SingleResult<String>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }

            @Override
            public void onResponse(com.jalrirex.app.base.model.template.SingleResult<String> r) {
                code[0] = r.getData();
            }
        });
        waitUntil("invite code", () -> code[0] != null);
        // The invite code is "P" followed by the user's id.
        assertEquals("P" + u.id, code[0]);
    }

    /** P4.21: bind a phone: check the number, then code and password on the bind screen. */
    @Test
    public void p4_21_bindPhone() {
        State.User u = registered("13911110023", "pass1234");
        signIn(u.mobile, "pass1234");
        PlatformCheckBind check = Robolectric.buildActivity(PlatformCheckBind.class).setup().get();
        shown(check, R.id.phone_edit);
        type(check, R.id.phone_edit, "13911110024");
        // The header's right button is driven through its listener rather than a tap.
        new PlatformCheckBindHeaderListener(check).onRightClick();
        // peek leaves the started intent in place for nextStarted below.
        waitUntil("bind screen", () -> shadowOf(check).peekNextStartedActivity() != null);
        Intent it = nextStarted(check);
        PlatformBind bind = Robolectric.buildActivity(PlatformBind.class, it).setup().get();
        shown(bind, R.id.edit_code);
        click(bind, R.id.btn_get_code);
        type(bind, R.id.edit_code, smsCode("13911110024"));
        type(bind, R.id.new_pwd, "bound123");
        type(bind, R.id.new_pwd_again, "bound124");
        new PlatformBindHeaderListener(bind).onRightClick();
        // Read right after the call, so the mismatch is caught before any request.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.new_pwd_again, "bound123");
        new PlatformBindHeaderListener(bind).onRightClick();
        // Binding replaces both the mobile and the password in the server state.
        waitUntil("phone bound", () -> "13911110024".equals(u.mobile) && "bound123".equals(u.password));
    }

    /** Taps the view and waits for a new toast with the text (the same text may show twice in a row). */
    static void clickAndWaitForToast(android.app.Activity a, int id, String toast) {
        int toasts = ShadowToast.shownToastCount();
        click(a, id);
        waitUntil("toast " + toast, () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** An account made directly in the server's state. */
    public static State.User registered(String mobile, String password) {
        State.User u = server().state.userByAccount(mobile);
        // An existing account for the number is reused and keeps its id.
        if (u == null) {
            u = new State.User();
            u.id = server().state.newId();
            u.mobile = mobile;
            u.username = mobile;
            // substring(7) keeps the tail of the number: "13911110002" gives the nickname 用户0002.
            u.nickname = "用户" + mobile.substring(7);
            // {base} is the same prefix the vest test expects on stored avatars.
            u.avatar = "{base}/upload/files/avatar.png";
            server().state.users.put(u.id, u);
        }
        // Set on every call, so a reused account gets the password this test asks for.
        u.password = password;
        return u;
    }
}
