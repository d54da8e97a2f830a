/*
 * Submits news tips through BreakingReportApi against a local server, with a user signed in before
 * every test, and drives the tip form screen JnAddTipsterActivity. The submit helper fixes every
 * field except the title, so the tests vary only the title or the session. A titled tip comes back
 * stored, while an empty title or a cleared session gives a non-zero code. The screen tests check
 * the form's fields and its close control, and read the server's tips table to see what a
 * filled-in form sent.
 */
package app.breaking.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** P5.23: a signed-in user submits a news tip (text, contact, place); a tip without a title is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_23_SubmitTipTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
        // Signing in after the server starts gives submit a session. signedOutUserCannotSubmit
        // undoes it inside its own test.
        P5Net.signIn();
    }

    /**
     * Returns the parsed reply for a tip with the given title. The other arguments stay the same
     * across calls, so a refusal can be traced to the title or the session alone.
     */
    private SingleResult<TipsterListData> submit(String title) throws Exception {
        P5Net.Reply<SingleResult<TipsterListData>> reply = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        BreakingReportApi.getInstance().submitReport(title, "1", "井盖丢失，夜里很危险", "张三", "13800000001",
                "北街 12 号", 1, 1, new ArrayList<>(), reply);
        return P5Net.await(reply).result;
    }

    @Test
    public void submittedTipIsStoredWithItsContact() throws Exception {
        SingleResult<TipsterListData> result = submit("北街井盖丢失");
        assertEquals(0, result.getCode());
        // The server returns the stored tip as the first entry of the reply's list, so its fields
        // can be compared with what was sent.
        TipsterDetail stored = result.getData().getLists().get(0);
        assertEquals("北街井盖丢失", stored.getTitle());
        assertEquals("北街 12 号", stored.getAddress());
        assertEquals("13800000001", stored.getPhone());
    }

    @Test
    public void tipWithoutTitleIsRefused() throws Exception {
        // A zero code means success throughout these tests, so any other code counts as a refusal.
        assertNotEquals(0, submit("").getCode());
    }

    @Test
    public void signedOutUserCannotSubmit() throws Exception {
        // Clearing the session after @Before signed in leaves the submit call with no user.
        UserSession.clear();
        assertNotEquals(0, submit("无名爆料").getCode());
    }

    @Test
    public void tipFormShowsItsFieldsAndSubmitButton() throws Exception {
        org.robolectric.android.controller.ActivityController<com.jalrirex.tipster.act.add.JnAddTipsterActivity> opened = org.robolectric.Robolectric
                .buildActivity(com.jalrirex.tipster.act.add.JnAddTipsterActivity.class).setup();
        com.jalrirex.tipster.act.add.JnAddTipsterActivity page = opened.get();
        P5Net.until(() -> true);
        P5Net.assertSeen(page, "新增");
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.tipster_title_et));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.tipster_content_et));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.report_btn));
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_23_tip_form");
        // the header's only control, 关闭, closes the form
        com.jalrirex.host.Seen.tap(((com.jalrirex.app.common.ui.view.HeaderView) page.findViewById(com.jalrirex.shot.R.id.header_view)).rightImg);
        assertTrue("关闭 closes the tip form", page.isFinishing());
        opened.pause().stop().destroy();
    }

    @Test
    public void switchesLeftOffAreSentOff() throws Exception {
        // The handle returned by P5Net.start is kept here so the test can read the server's tips
        // table directly.
        StandInServer server = P5Net.start();
        org.robolectric.android.controller.ActivityController<com.jalrirex.tipster.act.add.JnAddTipsterActivity> opened = org.robolectric.Robolectric
                .buildActivity(com.jalrirex.tipster.act.add.JnAddTipsterActivity.class).setup();
        com.jalrirex.tipster.act.add.JnAddTipsterActivity page = opened.get();
        ((android.widget.EditText) page.findViewById(com.jalrirex.shot.R.id.tipster_title_et)).setText("西街垃圾没人收");
        ((android.widget.EditText) page.findViewById(com.jalrirex.shot.R.id.tipster_content_et)).setText("已经堆了两天");
        ((android.widget.EditText) page.findViewById(com.jalrirex.shot.R.id.tipster_people_name_et)).setText("李四");
        ((android.widget.EditText) page.findViewById(com.jalrirex.shot.R.id.tipster_phone_et)).setText("13800000002");
        // Only the title, content, name and phone fields are filled. The form's switches are left
        // as they start.
        page.findViewById(com.jalrirex.shot.R.id.report_btn).performClick();
        // A one-element array lets the lambda store the match, because a lambda can assign to
        // array slots but not to local variables.
        com.google.gson.JsonObject[] tip = new com.google.gson.JsonObject[1];
        P5Net.until(() -> {
            // Iterating a copy keeps rows the server adds meanwhile from disturbing the loop. A
            // later matching row replaces an earlier one.
            for (com.google.gson.JsonObject t : new ArrayList<>(server.state.table("tips"))) if ("西街垃圾没人收".equals(t.get("title").getAsString())) tip[0] = t;
            return tip[0] != null;
        });
        assertTrue("the tip reached the server", tip[0] != null);
        // With both switches left off, the server records "0" for both flags.
        assertEquals("0", tip[0].get("is_call_back").getAsString());
        assertEquals("0", tip[0].get("is_contact_back").getAsString());
        opened.pause().stop().destroy();
    }
}
