package com.jalrirex.livelist.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.common.model.PlayBillItemStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P3.18: a channel's programme bill, day by day, opens on today; past programmes are marked for replay. */
@RunWith(RobolectricTestRunner.class)
public class P3_18_PlayBillTest {

    @Test
    public void billShowsThreeDaysAndOpensOnToday() throws Exception {
        StandInServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayBillListActivity.class)
                .putExtra("title", "浦江综合频道").putExtra("playBillID", "9001").putExtra("catID", "50").putExtra("conID", "5501");
        LivePlayBillListActivity page = Robolectric.buildActivity(LivePlayBillListActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (page.playBills == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the bill arrived", page.playBills);
        assertEquals(3, page.playBills.size());
        assertEquals("today is shown", 2, page.viewPager.getCurrentItem());
        for (PlayBillItemStruct item : page.playBills.get(1).getBillcontent()) {
            assertEquals("yesterday's programmes are over, so replayable: " + item.getTitle(), 0, item.getFlag());
        }
    }
}
