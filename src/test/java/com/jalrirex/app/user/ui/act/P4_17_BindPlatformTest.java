package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;

/**
 * P4.17: binding WeChat from the profile goes through ShareLoginHelper; the share stand-in
 * reports a failure, so the app shows its failure toast, asks the server nothing and the row stays
 * unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class P4_17_BindPlatformTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void p4_17_bindWeChat_shareServiceFails() {
        State.User u = P4AccountTest.registered("13911110017", "pass1234");
        signIn(u.mobile, "pass1234");
        UserInfoActivity a = P4ProfileTest.openProfile();
        assertEquals("未绑定", text(a, R.id.user_weixin_tv));

        click(a, R.id.user_weixin_layout);
        waitForToast("操作失败");
        settle();
        assertEquals("未绑定", text(a, R.id.user_weixin_tv));
        assertNull(a.nickName);
        assertTrue(UserSession.isLogin());
    }
}
