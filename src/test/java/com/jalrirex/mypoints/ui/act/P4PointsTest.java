package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.points.api.PointsApi;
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

/** P4 points jobs (JOBS.md P4.28-P4.31): points are earned on the server. */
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
        server().state.table("p4_checkin").removeIf(c -> user.id.equals(State.str(c, "fu_uid")));
        int before = user.point;
        MyPointActivity a = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        waitUntil("checked in", () -> user.point == before + 5);
        waitUntil("total shown", () -> a.totalPointTxt.getText().toString().contains(String.valueOf(user.point)));
    }

    /** P4.29: the points details of the month list the check-in. */
    @Test
    public void p4_29_pointDetails() {
        int before = user.point;
        Robolectric.buildActivity(MyPointActivity.class).setup();
        if (!checkedInToday()) waitUntil("checked in", () -> user.point == before + 5);
        MyPointActivity a = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        waitUntil("details listed", () -> !a.pointDetails.isEmpty());
    }

    private boolean checkedInToday() {
        return server().state.table("p4_checkin").stream().anyMatch(c -> user.id.equals(State.str(c, "fu_uid")));
    }

    /** P4.30: a "#CREDIT#" message shows the points toast. */
    @Test
    public void p4_30_pointsToast() {
        NoticeToast.showNotice(RuntimeEnvironment.getApplication(),
                "<span style=\"font-size: 15px;\">签到成功，获得<span style=\"font-size: 20px;\">5</span>个积分</span>");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** P4.31: using a service earns a point. */
    @Test
    public void p4_31_servicePoints() {
        int before = user.point;
        PointsApi.getInstance().postUseCandoService(null);
        waitUntil("point earned", () -> user.point == before + 1);
    }
}
