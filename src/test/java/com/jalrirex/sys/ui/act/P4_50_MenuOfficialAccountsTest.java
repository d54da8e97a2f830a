/*
 * Opens a fixed two-child menu through JumpUtils, checks that the route lands on
 * SysMenuListActivity with one status entry per child, then taps the first row's follow mark
 * twice. Following is confirmed on the server by "official:101" appearing in the signed-in user's
 * follow set, which matches the first child's switch_value. It is also confirmed on screen through
 * that entry's follow flag. The second tap must remove the key again.
 */
package com.jalrirex.sys.ui.act;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.util.JumpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * P4.50: a "sys_menu_list" menu opens (through JumpUtils and the route table) the list of its
 * official accounts with their follow state; following one and unfollowing it reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class P4_50_MenuOfficialAccountsTest {

    /**
     * The sys_menu_list switch type is what routes to the list page. The two government_home
     * children give the two rows, with values 101 and 102.
     */
    static final String MENU = "{\"menu_id\":\"49\",\"name\":\"政务号\",\"jump\":{\"switch_type\":\"sys_menu_list\",\"switch_value\":\"49\"},"
            + "\"children\":[{\"menu_id\":\"491\",\"name\":\"县融媒体中心\",\"jump\":{\"switch_type\":\"government_home\",\"switch_value\":\"101\"}},"
            + "{\"menu_id\":\"492\",\"name\":\"县政务服务中心\",\"jump\":{\"switch_type\":\"government_home\",\"switch_value\":\"102\"}}]}";

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void p4_50_followAMenusOfficialAccount() {
        State.User u = com.jalrirex.app.user.ui.act.P4AccountTest.registered("13911110050", "pass1234");
        signIn(u.mobile, "pass1234");
        JumpUtils.openMenu(RuntimeEnvironment.getApplication(), new Gson().fromJson(MENU, Block.MenusEntity.class), "服务");
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SysMenuListActivity.class.getName(), it.getComponent().getClassName());
        SysMenuListActivity a = Robolectric.buildActivity(SysMenuListActivity.class, it).setup().get();
        // The two entries are asserted right after setup without waiting, while their follow
        // states are waited for separately below.
        assertEquals(2, a.statusList.size());
        firstRowShown((android.support.v7.widget.RecyclerView) a.findViewById(com.jalrirex.sys.R.id.recycler_view));
        waitUntil("follow states", () -> a.statusList.get(0).getOfficialStatusBean() != null);
        MenusEntityOfficialStatus first = a.statusList.get(0);
        // The user is freshly registered with no follows, so the first account must start out
        // unfollowed.
        assertFalse(first.getOfficialStatusBean().isFollow());

        clickFollow(a, 0);
        waitUntil("followed", () -> server().state.set(server().state.follows, u.id).contains("official:101"));
        // first is the entry read before the tap, so this wait only succeeds if the screen updates
        // that same object rather than replacing it.
        waitUntil("shown followed", () -> first.getOfficialStatusBean().isFollow());

        clickFollow(a, 0);
        waitUntil("unfollowed", () -> !server().state.set(server().state.follows, u.id).contains("official:101"));
    }

    /** Taps the follow mark of a row of the list. */
    static void clickFollow(SysMenuListActivity a, int row) {
        android.support.v7.widget.RecyclerView list = a.findViewById(com.jalrirex.sys.R.id.recycler_view);
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind its rows.
        // Without a layout pass, findViewHolderForAdapterPosition has no holder to return.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(com.jalrirex.sys.R.id.img_follow).performClick();
    }
}
