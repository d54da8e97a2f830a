package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.points.api.PointsApi;
import com.jalrirex.mypoints.R;
import com.jalrirex.app.points.notice.NoticeToast;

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

/** My Points (check-in, point details, points toast, points for services): points are earned on the server. */
@RunWith(RobolectricTestRunner.class)
public class P4PointsTest {

    private State.User user;

    @Before
    public void setUp() {
        startApp();
        user = server().state.userByAccount("13922220000");
        if (user == null) {
            user = new State.User();
            user.id = server().state.newId();
            user.mobile = "13922220000";
            user.username = "13922220000";
            user.nickname = "积分用户";
            user.password = "pass1234";
            server().state.users.put(user.id, user);
        }
        signIn(user.mobile, "pass1234");
    }

    @After
    public void tearDown() {
        settle();
    }

    /** P4.28: opening My Points checks in automatically once; the total shows the new points. */
    @Test
    public void p4_28_myPoints_autoCheckIn() {
        // today's check-in of this user is undone first, so the test sees it whatever ran before
        server().state.table("checkin").removeIf(c -> user.id.equals(State.str(c, "fu_uid")));
        int before = user.point;
        MyPointActivity a = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        waitUntil("checked in", () -> user.point == before + 5);
        waitUntil("total shown", () -> a.totalPointTxt.getText().toString().contains(String.valueOf(user.point)));
    }

    /**
     * P4.29: after the automatic check-in the month's details list it on screen; the refresh
     * ends, so a pull refreshes again.
     */
    @Test
    public void p4_29_pointDetails() {
        server().state.table("checkin").removeIf(c -> user.id.equals(State.str(c, "fu_uid")));
        int before = user.point;
        MyPointActivity a = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        waitUntil("checked in", () -> user.point == before + 5);
        waitUntil("details listed", () -> !a.pointDetails.isEmpty() && !a.refreshLayout.isRefreshing());
        android.widget.ListView list = a.findViewById(R.id.point_detail_list_view);
        com.jalrirex.host.Seen.assertShown(a.totalPointTxt);
        list.setSelection(list.getHeaderViewsCount());
        waitUntil("first row on screen", () -> firstRowTitle(list) != null);
        com.jalrirex.host.Seen.assertShown(firstRowTitle(list));
        a.refreshLayout.autoRefresh();
        assertTrue(a.refreshLayout.isRefreshing());
        waitUntil("pull refreshed", () -> !a.refreshLayout.isRefreshing() && !a.pointDetails.isEmpty());
    }

    private static android.view.View firstRowTitle(android.widget.ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View title = list.getChildAt(i).findViewById(R.id.item_point_detail_title_txt);
            if (title != null) return title;
        }
        return null;
    }

    /** P4.30: a "#CREDIT#" message shows the points toast. */
    @Test
    public void p4_30_pointsToast() {
        NoticeToast.showNotice(RuntimeEnvironment.getApplication(),
                "<span style=\"font-size: 15px;\">签到成功，获得<span style=\"font-size: 20px;\">5</span>个积分</span>");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** P4.30: the points toast shows the notice's text in a visible colour when a span names none. */
    @Test
    public void p4_30_pointsToastText() {
        NoticeToast.showNotice(RuntimeEnvironment.getApplication(),
                "<span style=\"font-size: 15px;\">签到成功，获得<span style=\"font-size: 20px;\">5</span>个积分</span>");
        android.widget.TextView t = ShadowToast.getLatestToast().getView().findViewById(com.jalrirex.app.points.R.id.notice_txt);
        assertEquals("签到成功，获得5个积分", t.getText().toString());
        android.text.style.ForegroundColorSpan[] spans = ((android.text.Spanned) t.getText()).getSpans(0, t.length(), android.text.style.ForegroundColorSpan.class);
        assertNotEquals(0, android.graphics.Color.alpha(spans[0].getForegroundColor()));
    }

    /** P4.31: using a service earns a point. */
    @Test
    public void p4_31_servicePoints() {
        int before = user.point;
        PointsApi.getInstance().postUseCandoService(null);
        waitUntil("point earned", () -> user.point == before + 1);
    }
}
