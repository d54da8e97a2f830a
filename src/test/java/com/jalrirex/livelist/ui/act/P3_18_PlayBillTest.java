/*
 * Opens LivePlayBillListActivity for one channel and checks its bill: three days, the pager on
 * today, and every one of yesterday's programmes flagged 0. It then shows yesterday's page, finds
 * an on-screen 回放 label, climbs to its list row and taps it. The started intent must open
 * VideoZBActivity in replay mode with that row's title.
 */
package com.jalrirex.livelist.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.video.ui.act.VideoZBActivity;
import com.jalrirex.host.Seen;
import com.jalrirex.livelist.R;

import com.jalrirex.app.common.model.PlayBillItemStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.StandInServer;

/** P3.18: a channel's programme bill, day by day, opens on today; past programmes are marked for replay and replay when tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_18_PlayBillTest {

    @Test
    public void billShowsThreeDaysAndOpensOnToday() throws Exception {
        StandInServer.startForApp();
        com.jalrirex.host.RouterHost.pointAt(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayBillListActivity.class)
                .putExtra("title", "浦江综合频道").putExtra("playBillID", "9001").putExtra("catID", "50").putExtra("conID", "5501");
        LivePlayBillListActivity page = Robolectric.buildActivity(LivePlayBillListActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for playBills to be set, running the main looper and sleeping 10
        // ms on each pass so work on other threads can go on.
        while (page.playBills == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the bill arrived", page.playBills);
        assertEquals(3, page.playBills.size());
        // With the three days on pages 0 to 2, item 2 is the last page and holds today, while page
        // 1 holds yesterday, the day checked below.
        assertEquals("today is shown", 2, page.viewPager.getCurrentItem());
        for (PlayBillItemStruct item : page.playBills.get(1).getBillcontent()) {
            assertEquals("yesterday's programmes are over, so replayable: " + item.getTitle(), 0, item.getFlag());
        }

        shadowOf(Looper.getMainLooper()).idle();
        Seen.png(page.viewPager, "p3_18_playbill");
        // Passing false jumps to the page without a smooth scroll, and the idle that follows lays
        // the new page out.
        page.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> labels = new ArrayList<>();
        page.viewPager.findViewsWithText(labels, "回放", View.FIND_VIEWS_WITH_TEXT);
        View shown = null;
        // The search covers every page the pager holds, so only a label with a visible rect
        // counts, and the last such label is kept.
        for (View label : labels) if (label.getGlobalVisibleRect(new android.graphics.Rect())) shown = label;
        assertNotNull("yesterday's page shows its programmes for replay", shown);
        // Starting from the label, the loop below climbs through parents until it reaches the
        // RecyclerView's direct child, which is the row that gets clicked.
        View row = shown;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        Seen.assertShown(row.findViewById(R.id.title_tv));
        String title = ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
        row.performClick();
        // Robolectric records started activities instead of launching them, and the next one
        // recorded is the replay intent.
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoZBActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue("the tapped programme replays", replay.getBooleanExtra("isHuiFang", false));
        assertEquals(title, replay.getStringExtra("conTitle"));
    }
}
